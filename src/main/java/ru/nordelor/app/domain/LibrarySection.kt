package ru.nordelor.app.domain

/**
 * Раздел библиотеки: категория, превью-иконки и общее число.
 */
data class LibrarySection(
    val category: Category,
    val preview: List<Icon>,
    val totalCount: Int,
)
