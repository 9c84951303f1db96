package ru.nordelor.app.domain

import java.time.LocalDate

/** Сводная информация по дню календаря. */
data class DayInfo(
    val date: LocalDate,
    val events: List<CalendarEvent>,
    val fasting: FastingLevel,
    val highlight: EventKind?,
    /** Иконка праздника, если день связан с праздником. */
    val feastIconId: Long? = null,
    val feastIconTitle: String? = null,
    val feastIconPath: String? = null
) {
    /**
     * The first event is principal, so list order matters; null when events is empty.
     */
    val principal: CalendarEvent? get() = events.firstOrNull()
}
