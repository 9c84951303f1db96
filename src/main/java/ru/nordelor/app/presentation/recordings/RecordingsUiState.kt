/*
 * Immutable snapshot of the recordings screen, combining recorder state, the list of items, byte
 * counts and playback settings.
 */
package ru.nordelor.app.presentation.recordings

import ru.nordelor.app.data.recording.RecordingState
import ru.nordelor.app.domain.Recording

/**
 * Defaults are zero bytes, an empty list, null ids and 1f speed.
 */
data class RecordingsUiState(
    val recorder: RecordingState = RecordingState(),
    val items: List<Recording> = emptyList(),
    val totalBytes: Long = 0,
    val freeBytes: Long = 0,
    val feastToday: String? = null,
    val playingId: Long? = null,
    val playbackSpeed: Float = 1f,
    val blessingHint: Boolean = false,
    val backgroundHint: Boolean = false,
)
