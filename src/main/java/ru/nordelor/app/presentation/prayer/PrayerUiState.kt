/*
 * Models the prayer screen as one of three states: loading, icon not found, or content with candle
 * state and user prayers.
 */
package ru.nordelor.app.presentation.prayer

import ru.nordelor.app.domain.Icon
import ru.nordelor.app.domain.UserPrayer

sealed interface PrayerUiState {

    data class Content(
        val icon: Icon,
        val candleLit: Boolean,
        val keepScreenHint: Boolean = false,
        val userPrayers: List<UserPrayer> = emptyList(),
    ) : PrayerUiState

    data object Loading : PrayerUiState

    data object NotFound : PrayerUiState
}
