/*
 * Holds the title, book id, chapter, verses and text-size step for reading.
 */
package ru.nordelor.app.presentation.bible

import ru.nordelor.app.domain.Verse

data class ReadingUiState(
    val title: String = "",
    val bookId: Int = 1,
    val chapter: Int = 1,
    val verses: List<Verse> = emptyList(),
    val textScale: Int = 1,
)
