/*
 * Room row for the calendar_events table; month, day and paschaOffset are all nullable, and only
 * kind, titleRu and titleCu must be given.
 */
package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.nordelor.app.domain.EventKind
import ru.nordelor.app.domain.FastingLevel

/**
 * An id of 0 tells Room to generate a new key on insert.
 */
@Entity(tableName = "calendar_events")
data class CalendarEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val month: Int? = null,
    val day: Int? = null,
    val paschaOffset: Int? = null,
    val spanDays: Int = 1,
    val endMonth: Int? = null,
    val endDay: Int? = null,
    val kind: EventKind,
    val priority: Int = 0,
    val titleRu: String,
    val titleCu: String,
    val description: String = "",
    val fasting: FastingLevel? = null,
    val iconId: Long? = null,
)
