package ru.nordelor.app.data.local

import androidx.room.Embedded
import androidx.room.Relation

/** A category with its icons. */
data class CategoryWithIcons(
    @Embedded val category: CategoryEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "categoryId",
    )
    val icons: List<IconEntity>,
)
