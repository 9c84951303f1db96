package ru.nordelor.app.data.local

import androidx.room.Embedded
import androidx.room.Relation

/** A category with its subcategories. */
data class CategoryWithSubcategories(
    @Embedded val category: CategoryEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
    )
    val subcategories: List<SubcategoryEntity>,
)
