/*
 * Holds what the category screen shows: a title, one icon group per subcategory, and a loading
 * flag.
 */
package ru.nordelor.app.presentation.category

import ru.nordelor.app.domain.Icon

data class CategoryUiState(
    val title: String = "",
    val sections: List<IconSection> = emptyList(),
    val isLoading: Boolean = true,
)

data class IconSection(
    val subcategoryTitle: String?,
    val icons: List<Icon>,
)
