/*
 * Fetches a date's readings with one suspending call to CalendarRepository, adding nothing else.
 */
package ru.nordelor.app.domain

import java.time.LocalDate
import javax.inject.Inject

/** Чтения на дату. */
class LoadReadings @Inject constructor(private val repo: CalendarRepository) {
    suspend operator fun invoke(date: LocalDate): List<DailyReading> = repo.readings(date)
}
