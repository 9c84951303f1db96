/*
 * Holds one category's id, two titles, description and optional cover asset.
 */
package ru.nordelor.app.domain

data class Category(
    val id: Long,
    val titleRu: String,
    val titleCu: String,
    val description: String,
    val coverAsset: String?,
)
