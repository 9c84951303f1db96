package ru.nordelor.app.domain

/** Один текст дня. */
data class DailyReading(
    val kind: ReadingKind,
    val reference: String,
    val text: String
)
