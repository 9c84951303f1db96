package ru.nordelor.app.presentation.bible

import androidx.compose.runtime.Stable
import ru.nordelor.app.domain.Kathisma

/** Стабильная обёртка списка кафизм. */
@Stable
data class KathismaListUiState(
    val items: List<Kathisma> = emptyList(),
)
