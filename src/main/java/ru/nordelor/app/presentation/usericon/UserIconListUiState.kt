/*
 * Holds the icons for the list state, empty by default.
 */
package ru.nordelor.app.presentation.usericon

import ru.nordelor.app.domain.Icon

data class UserIconListUiState(
    val icons: List<Icon> = emptyList(),
)
