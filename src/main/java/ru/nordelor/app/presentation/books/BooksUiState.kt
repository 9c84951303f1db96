/*
 * Holds the Books screen's sections and the optional last-read entry, both empty by default.
 */
package ru.nordelor.app.presentation.books

import ru.nordelor.app.domain.LastRead
import ru.nordelor.app.domain.PrayerSection

data class BooksUiState(
    val sections: List<PrayerSection> = emptyList(),
    val lastRead: LastRead? = null,
)
