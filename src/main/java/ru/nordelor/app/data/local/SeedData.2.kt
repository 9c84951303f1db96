package ru.nordelor.app.data.local

import ru.nordelor.app.domain.EventKind
import ru.nordelor.app.domain.FastingLevel

object SeedData {

    // ──────────────────────────── Стабильные ID ────────────────────────────

    object Cat {
        const val TRINITY = 1L
        const val CHRIST = 2L
        const val THEOTOKOS = 3L
        const val POWERS = 4L
        const val SAINTS = 5L
        const val FEASTS = 6L
    }

    /**
     * Each ID here is its block's Cat value × 100 plus a running number, e.g. 503 in the SAINTS
     * (5) block. Keep new entries below 100 per block so they cannot spill into the next block's
     * range.
     */
    object Sub {
        const val OT_TRINITY = 101L
        const val NT_TRINITY = 102L

        const val NOT_MADE_BY_HANDS = 201L
        const val PANTOCRATOR = 202L
        const val IN_POWERS = 203L
        const val EMMANUEL = 204L
        const val PASSION = 205L
        const val SYMBOLIC = 206L

        const val ELEUSA = 301L
        const val HODEGETRIA = 302L
        const val ORANTA = 303L
        const val AKATHIST = 304L

        const val ARCHANGELS = 401L
        const val GUARDIAN = 402L

        const val PROPHETS = 501L
        const val APOSTLES = 502L
        const val EQUAL_APOSTLES = 503L
        const val HIERARCHS = 504L
        const val GREAT_MARTYRS = 505L
        const val MARTYRS = 506L
        const val VENERABLE = 507L
        const val RIGHTEOUS = 508L
        const val BLESSED = 509L
        const val PASSION_BEARERS = 510L

        const val TWELVE = 601L
        const val TWELVE_MOVABLE = 602L
        const val GREAT = 603L
    }

    // ──────────────────────────── Вспомогательные функции ────────────────────────────

    private val MONTHS_GENITIVE = listOf(
        "января", "февраля", "марта", "апреля", "мая", "июня",
        "июля", "августа", "сентября", "октября", "ноября", "декабря"
    )

    private fun fix(month: Int, day: Int, note: String = ""): SeedDate {
        // month is 1-based and must be 1..12, or the list lookup throws IndexOutOfBoundsException;
        // day is not checked. For example, fix(1, 7) gives the label "7 января".
        val monthLabel = MONTHS_GENITIVE[month - 1]
        // An empty note adds nothing, so no empty "()" ever ends up in the label.
        val suffix = if (note.isEmpty()) "" else " ($note)"
        return SeedDate(month, day, label = "$day $monthLabel$suffix")
    }

    private fun pascha(offset: Int, label: String) =
        SeedDate(paschaOffset = offset, label = label)

    private fun always() = SeedDate(isAlways = true, label = "Всегда")

    // A fixed date (month/day), a date relative to Pascha, or "always".
    data class SeedDate(
        val month: Int? = null,
        val day: Int? = null,
        val paschaOffset: Int? = null,
        val isAlways: Boolean = false,
        val label: String
    )

    /**
     * titleCu falls back to titleRu when no separate value is given.
     */
    data class SeedIcon(
        val categoryId: Long,
        val subcategoryId: Long,
        val titleRu: String,
        val description: String,
        val tags: List<String>,
        val dates: List<SeedDate>,
        val titleCu: String = titleRu,
        val prayerTitle: String? = null,
        val prayerText: String? = null,
        val troparion: String? = null
    )

    // ──────────────────────────── Праздники ────────────────────────────

    private fun feast(
        month: Int, day: Int, title: String,
        kind: EventKind, priority: Int,
        fasting: FastingLevel? = null, description: String = ""
    ) = CalendarEventEntity(
        month = month, day = day,
        kind = kind, priority = priority,
        titleRu = title, titleCu = title,
        description = description, fastingLevel = fasting
    )

    /**
     * Sets no month, day or description, so its date comes only from the Pascha offset.
     */
    private fun movable(
        offset: Int, title: String, kind: EventKind, priority: Int,
        fasting: FastingLevel? = null
    ) = CalendarEventEntity(
        paschaRelativeDays = offset,
        kind = kind, priority = priority,
        titleRu = title, titleCu = title,
        fastingLevel = fasting
    )
}
