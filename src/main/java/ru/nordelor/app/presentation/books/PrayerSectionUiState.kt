/*
 * Holds the section screen's title and entries, which are empty until loaded.
 */
package ru.nordelor.app.presentation.books

import ru.nordelor.app.domain.PrayerbookEntry

data class PrayerSectionUiState(
    val title: String = "",
    val entries: List<PrayerbookEntry> = emptyList(),
)
