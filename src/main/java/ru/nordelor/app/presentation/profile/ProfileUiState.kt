/*
 * Immutable screen state holding the favorite icons, empty by default.
 */
package ru.nordelor.app.presentation.profile

import ru.nordelor.app.domain.Icon

data class ProfileUiState(val favorites: List<Icon> = emptyList())
