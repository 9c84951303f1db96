package ru.nordelor.app.domain

import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow

/**
 * Month and year queries return Flows that collectors keep observing. Readings and the reminder
 * toggle are one-shot suspend calls.
 */
interface CalendarRepository {
    /** Day info for [month], keyed by date. */
    fun observeMonth(month: YearMonth): Flow<Map<LocalDate, DayInfo>>

    /** Events in [year]. */
    fun observeFeasts(year: Int): Flow<List<CalendarEvent>>

    /** A day's readings. */
    suspend fun readings(date: LocalDate): List<DailyReading>

    /** Whether a reminder is stored for [eventId]. */
    suspend fun hasReminder(eventId: Long): Boolean

    /** Toggles the reminder for [eventId]. */
    suspend fun toggleReminder(eventId: Long, date: LocalDate, title: String): Boolean
}
