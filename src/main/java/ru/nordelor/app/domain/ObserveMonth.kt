/*
 * Streams a whole month from CalendarRepository as a map keyed by date, so callers look up each
 * day's DayInfo by its LocalDate.
 */
package ru.nordelor.app.domain

import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Дни месяца целиком, по датам. */
class ObserveMonth @Inject constructor(private val repo: CalendarRepository) {
    operator fun invoke(month: YearMonth): Flow<Map<LocalDate, DayInfo>> = repo.observeMonth(month)
}
