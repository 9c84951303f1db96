package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** Подкатегория образов внутри категории; id задаются в [SeedData]. */
@Entity(
    tableName = "subcategories",
    indices = [Index("categoryId")]
)
data class SubcategoryEntity(
    @PrimaryKey val id: Long,
    val categoryId: Long,
    val name: String,
    val description: String = "",
    val sortOrder: Int,
)
