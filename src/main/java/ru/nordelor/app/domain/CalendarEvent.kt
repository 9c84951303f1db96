/*
 * One dated calendar event, with kind, priority, two titles, optional fasting level and icon, and
 * readings and service that are null by default.
 */
package ru.nordelor.app.domain

import java.time.LocalDate

data class CalendarEvent(
    val id: Long,
    val date: LocalDate,
    val kind: EventKind,
    val priority: Int,
    val titleRu: String,
    val titleCu: String,
    val description: String,
    val fasting: FastingLevel?,
    val iconId: Long?,
    val iconPath: String?,
    val readings: String? = null,
    val service: String? = null,
)
