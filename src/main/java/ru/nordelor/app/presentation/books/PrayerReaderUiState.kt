package ru.nordelor.app.presentation.books

import ru.nordelor.app.domain.PrayerbookEntry

/** Состояние читалки молитвы, в том числе позиция в разделе. */
data class PrayerReaderUiState(
    val entry: PrayerbookEntry? = null,
    val sectionTitle: String = "",
    /** Позиция текущей молитвы в разделе. */
    val position: Int = 0,
    /** Всего молитв в разделе. */
    val total: Int = 0,
    val previousKey: String? = null,
    val nextKey: String? = null,
    val textScale: Int = 1,
)
