package ru.nordelor.app.presentation.bible

import ru.nordelor.app.domain.Verse

/** Экран главы Библии: заголовок, номер главы и стихи. */
data class BibleChapterUiState(
    val title: String = "",
    val chapter: Int = 1,
    val chapters: Int = 1,
    val verses: List<Verse> = emptyList(),
    /** Множитель размера текста стихов. */
    val textScale: Int = 1,
)
