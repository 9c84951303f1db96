package ru.nordelor.app.data.local

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/** Полная карточка иконы: данные + связи. */
data class IconFull(
    @Embedded val icon: IconEntity,
    @Relation(parentColumn = "categoryId", entityColumn = "id")
    val category: CategoryEntity,
    @Relation(parentColumn = "subcategoryId", entityColumn = "id")
    val subcategory: SubcategoryEntity?,
    @Relation(parentColumn = "id", entityColumn = "iconId")
    val commemorations: List<CommemorationEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = IconTagCrossRef::class,
            parentColumn = "iconId",
            entityColumn = "tagId"
        )
    )
    val tags: List<TagEntity>
)
