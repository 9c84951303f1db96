/*
 * Holds one icon's data as served by IconRepository flows; subcategory, image, prayer and
 * troparion are nullable, and tags default to empty.
 */
package ru.nordelor.app.domain

data class Icon(
    val id: Long,
    val categoryId: Long,
    val subcategoryId: Long?,
    val titleRu: String,
    val titleCu: String,
    val description: String,
    val imagePath: String?,
    val prayerTitle: String?,
    val prayerText: String?,
    val troparion: String?,
    val commemorationLabel: String,
    val tags: List<String> = emptyList(),
    val subcategoryTitle: String? = null,
    val source: IconSource = IconSource.BUNDLED,
    val isFavorite: Boolean
)
