/*
 * Holds one year and its feasts; the list starts empty until loaded.
 */
package ru.nordelor.app.presentation.feasts

import ru.nordelor.app.domain.CalendarEvent

data class FeastsUiState(
    val year: Int,
    val feasts: List<CalendarEvent> = emptyList(),
)
