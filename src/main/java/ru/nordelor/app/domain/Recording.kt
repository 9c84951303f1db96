package ru.nordelor.app.domain

/**
 * Сохранённая запись: имя, время начала, длительность и размер.
 */
data class Recording(
    val id: Long,
    val title: String,
    val startedAt: Long,
    val durationMs: Long,
    val sizeBytes: Long,
    /** Праздник, к которому относится запись, если есть. */
    val feastTitle: String?,
)
