package ru.nordelor.app.presentation.calendar

import java.time.LocalDate
import java.time.YearMonth
import ru.nordelor.app.domain.DayInfo

/** Что показывает календарь на экране одного месяца + день, выбранный в нём. */
data class CalendarUiState(
    val month: YearMonth,
    val today: LocalDate,
    val days: Map<LocalDate, DayInfo> = emptyMap(),
    val selected: LocalDate? = null,
    val reminderSet: Boolean = false,
    /** Первая выборка ещё не пришла. */
    val isLoading: Boolean = true,
) {
    /** Данные по выбранному дню — `null`, если день не выбран или данных по нему нет. */
    val selectedDay: DayInfo? get() = selected?.let { days[it] }
}
