/*
 * Holds one snapshot of the prayer picker screen: its date, that day's icon, and three icon lists.
 */
package ru.nordelor.app.presentation.prayer

import java.time.LocalDate
import ru.nordelor.app.domain.Icon

data class PrayerPickerUiState(
    val today: LocalDate = LocalDate.now(),
    val iconOfDay: Icon? = null,
    val favorites: List<Icon> = emptyList(),
    val recent: List<Icon> = emptyList(),
    val all: List<Icon> = emptyList(),
)
