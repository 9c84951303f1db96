package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Напоминание о событии календаря: за [daysBefore] дней, в [minuteOfDay] минут от полуночи. */
@Entity(tableName = "reminders")
data class ReminderEntity(
    @PrimaryKey val eventId: Long,
    val daysBefore: Int = 0,
    val minuteOfDay: Int = 9 * 60,
)
