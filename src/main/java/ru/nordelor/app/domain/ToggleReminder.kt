package ru.nordelor.app.domain

import java.time.LocalDate
import javax.inject.Inject

class ToggleReminder @Inject constructor(private val repo: CalendarRepository) {
    /**
     * Returns whatever the repository's toggleReminder returns, passing every argument unchanged.
     */
    suspend operator fun invoke(eventId: Long, date: LocalDate, title: String) = repo.toggleReminder(eventId, date, title)

    /** Whether the reminder for [eventId] is set now. */
    suspend fun isSet(eventId: Long) = repo.hasReminder(eventId)
}
