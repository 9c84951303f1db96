package ru.nordelor.app.presentation.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.nordelor.app.core.util.OldStyle
import ru.nordelor.app.domain.DayInfo
import ru.nordelor.app.domain.ObserveMonth
import ru.nordelor.app.domain.ToggleReminder

@HiltViewModel
class CalendarViewModel @Inject constructor(
    observeMonth: ObserveMonth,
    private val toggleReminder: ToggleReminder,
    // источник текущей даты
    private val clock: Clock,
) : ViewModel() {

    // месяц на экране: листание и переход к сегодняшнему месяцу
    private val month = MutableStateFlow(YearMonth.now(clock))

    // какой день выбран; после перелистывания месяца — 1-е число нового месяца
    private val selected = MutableStateFlow(LocalDate.now(clock))

    // null — отметка берётся из сохранённого напоминания выбранного дня
    private val reminderSet = MutableStateFlow<Boolean?>(null)

    /**
     * Emits only after observeMonth yields data for the shown month, so isLoading stays true until
     * then. flatMapLatest drops the old month's query when the month changes.
     */
    val state: StateFlow<CalendarUiState> = combine(
        month,
        selected,
        reminderSet,
        month.flatMapLatest { observeMonth(it) },
    ) { m, sel, reminder, days ->
        // выбранный день остаётся, только если он из показанного месяца
        val shown = sel.takeIf { YearMonth.from(it) == m }
        // тот же id, что у переключателя
        val reminderId = shown?.let { days[it] }?.let(::reminderId)
        CalendarUiState(
            month = m,
            today = LocalDate.now(clock),
            days = days,
            selected = shown,
            reminderSet = reminder ?: (reminderId != null && toggleReminder.isSet(reminderId)),
            isLoading = false,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        CalendarUiState(YearMonth.now(clock), LocalDate.now(clock)),
    )

    // листание месяцев; после смены выбирается 1-е число нового месяца
    fun onMonthShift(delta: Long) {
        month.update { it.plusMonths(delta) }
        // This runs after the update, so it reads the new month. Shifting January by −1 selects
        // December 1 of the previous year.
        selected.value = month.value.atDay(1)
        reminderSet.value = null
    }

    // выбор дня; отметка напоминания читается заново
    fun onDaySelected(date: LocalDate) {
        selected.value = date
        reminderSet.value = null
    }

    // переход к сегодняшнему месяцу и дню
    fun onToday() {
        val today = LocalDate.now(clock)
        month.value = YearMonth.from(today)
        selected.value = today
        reminderSet.value = null
    }

    // переключение напоминания: id главного события (или −epochDay дня)
    fun onReminderClick() {
        // Does nothing when no day is selected or there is no data for that day.
        val day = state.value.selectedDay ?: return
        // Without a principal event, the id comes from the date. For 2024-01-01, epochDay is
        // 19723, so the id is −19723.
        val id = reminderId(day)
        val title = day.principal?.titleRu
            ?: day.feastIconTitle
            ?: OldStyle.day(day.date)
        viewModelScope.launch {
            val set = toggleReminder(id, day.date, title)
            // Stores the state returned by the toggle, not the inverse of the old flag.
            reminderSet.value = set
        }
    }

    // id напоминания дня: главное событие или −epochDay
    private fun reminderId(day: DayInfo) = day.principal?.id ?: -day.date.toEpochDay()
}
