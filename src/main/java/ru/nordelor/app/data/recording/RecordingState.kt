package ru.nordelor.app.data.recording

/**
 * Snapshot published to observers. The default value means idle with nothing recorded.
 */
data class RecordingState(
    val status: RecordingStatus = RecordingStatus.IDLE,
    /** Эффективная длина — уже без пауз */
    val elapsedMs: Long = 0,
    /** 0…1, для индикатора живёт ли запись */
    val level: Float = 0f,
    val title: String = "",
)
