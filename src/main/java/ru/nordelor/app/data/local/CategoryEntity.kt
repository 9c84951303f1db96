package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sortOrder sets the order of category lists; rows with equal values come in unspecified order.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey val id: Long,
    val titleRu: String,
    val titleCu: String,
    val description: String = "",
    /** Asset path of the cover image, or null if there is none. */
    val coverAsset: String? = null,
    val sortOrder: Int,
)
