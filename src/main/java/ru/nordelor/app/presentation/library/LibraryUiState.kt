/*
 * Sections and user icons for the library screen, with loading true by default.
 */
package ru.nordelor.app.presentation.library

import ru.nordelor.app.domain.Icon
import ru.nordelor.app.domain.LibrarySection

data class LibraryUiState(
    val sections: List<LibrarySection> = emptyList(),
    val userIcons: List<Icon> = emptyList(),
    val isLoading: Boolean = true,
)
