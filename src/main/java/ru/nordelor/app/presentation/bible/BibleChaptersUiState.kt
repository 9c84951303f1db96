package ru.nordelor.app.presentation.bible

import androidx.compose.runtime.Stable

/** Состояние выбора главы в книге. */
@Stable
data class BibleChaptersUiState(
    val title: String = "",
    val chapters: Int = 0,
)
