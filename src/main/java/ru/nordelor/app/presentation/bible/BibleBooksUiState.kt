package ru.nordelor.app.presentation.bible

import ru.nordelor.app.domain.BibleBook
import ru.nordelor.app.domain.Verse

/** Экран «Библия»: список книг + строка поиска + результаты. */
data class BibleBooksUiState(
    val books: List<BibleBook> = emptyList(),
    /** Название активного перевода. */
    val translation: String? = null,
    val query: String = "",
    val results: List<Verse> = emptyList(),
    val searching: Boolean = false,
) {
    /** id книги -> название. */
    val titles: Map<Int, String> get() = books.associate { it.id to it.title }
}
