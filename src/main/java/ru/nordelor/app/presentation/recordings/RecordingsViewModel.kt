/*
 * Builds the recordings screen state and plays recordings through one MediaPlayer at a time. The
 * state combines the recorder session, the stored recordings, their total size, the playing id and
 * locally held extras. Extras hold hint flags read from HintPrefs, today's feast title collected
 * from the calendar, and the playback speed. Starting playback looks up the file in a coroutine,
 * prepares and starts the player, and only then publishes it and its id. stopPlayback releases the
 * player and clears the id, and onCleared calls it.
 */
package ru.nordelor.app.presentation.recordings

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nordelor.app.core.util.DeviceQuirks
import ru.nordelor.app.core.util.HintPrefs
import ru.nordelor.app.data.recording.RecordingSession
import ru.nordelor.app.domain.CalendarRepository
import ru.nordelor.app.domain.RecordingRepository

/**
 * Связывает движок записи с репозиторием и текущей датой (название службы
 * по умолчанию). Держит один [MediaPlayer] и закрывает его в onCleared.
 */
@HiltViewModel
class RecordingsViewModel @Inject constructor(
    private val repository: RecordingRepository,
    private val session: RecordingSession,
    private val calendar: CalendarRepository,
    private val hints: HintPrefs,
    private val clock: Clock,
) : ViewModel() {

    private var player: MediaPlayer? = null
    private var playJob: Job? = null
    private val playingId = MutableStateFlow<Long?>(null)
    private val speed = MutableStateFlow(1f)
    /** Части состояния, которые не приходят из записи и репозитория. */
    private val extra = MutableStateFlow(RecordingsUiState())

    /**
     * Speed is read as speed.value rather than combined as a flow, so a speed change shows only
     * because onSpeed also updates extra. Free bytes are also re-read on each emission.
     * WhileSubscribed(5_000) keeps the sources collected for five seconds after the last
     * subscriber leaves.
     */
    val state: StateFlow<RecordingsUiState> = combine(
        session.state,
        repository.observeAll(),
        repository.observeTotalBytes(),
        playingId,
        extra,
    ) { recorder, items, total, currentlyPlaying, rest ->
        rest.copy(
            recorder,
            items,
            total,
            session.freeBytes(),
            rest.feastToday,
            currentlyPlaying,
            speed.value,
        )
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RecordingsUiState())

    init {
        // Напоминание о фоновой работе — пока оно не прочитано
        extra.update {
            // The flag is true only on devices flagged in DeviceQuirks while the
            // "recording_background" key is unseen.
            it.copy(backgroundHint = DeviceQuirks.killsBackgroundWork && !hints.seen("recording_background"))
        }
        viewModelScope.launch {
            // Today is taken once from the injected clock, so only that month's days are observed.
            val today = LocalDate.now(clock)
            calendar.observeMonth(YearMonth.from(today)).collect { days ->
                // Название главного праздника дня
                extra.update { it.copy(feastToday = days[today]?.principal?.titleRu) }
            }
        }
    }

    /** Название по умолчанию: «Служба» и праздник дня, если он есть. */
    fun defaultTitle(): String {
        // Reads the last combined value, so a feast appears only after state has been collected
        // since the calendar emitted. For example, feast X gives "Служба · X".
        val feast = state.value.feastToday
        return if (feast != null) "Служба · $feast" else "Служба"
    }

    /** После первого старта записи — разовая подсказка. */
    fun onStarted() {
        // The key is marked before the flag is raised, so later starts never show the hint again.
        if (!hints.seen("recording_blessing")) {
            hints.markSeen("recording_blessing")
            extra.update { it.copy(blessingHint = true) }
        }
    }

    /** Подсказка показана — флаг снят. */
    fun onHintShown() = extra.update { it.copy(blessingHint = false) }

    fun onBackgroundHintClosed() {
        hints.markSeen("recording_background")
        extra.update { it.copy(backgroundHint = false) }
    }

    fun onDelete(id: Long) {
        // Deleting the recording that is playing first releases its player.
        if (playingId.value == id) stopPlayback()
        viewModelScope.launch { repository.delete(id) }
    }

    fun onRename(id: Long, title: String) {
        // For example, "  Утреня " is saved as "Утреня", and a blank title is saved as "Служба".
        viewModelScope.launch { repository.rename(id, title.trim().ifBlank { "Служба" }) }
    }

    /** Файл записи. */
    suspend fun fileOf(id: Long) = repository.fileOf(id)

    /** Копирует файл записи в выбранный пользователем документ [uri]. */
    suspend fun exportRecording(id: Long, context: Context, uri: Uri) = withContext(Dispatchers.IO) {
        // If the recording has no file, nothing is written.
        val file = fileOf(id) ?: return@withContext
        runCatching {
            // If the resolver gives no stream, nothing is copied. Errors are logged, not thrown.
            context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        }.onFailure { Log.e("RecordingsViewModel", "Запись не сохранилась", it) }
    }

    fun onPlay(id: Long) {
        // Tapping the item that is already playing acts as stop.
        if (playingId.value == id) {
            stopPlayback()
            return
        }
        stopPlayback()
        // A tap before the previous file was found replaces that start.
        playJob?.cancel()
        playJob = viewModelScope.launch {
            val file = repository.fileOf(id) ?: return@launch
            val mp = MediaPlayer()
            runCatching {
                mp.apply {
                    setDataSource(file.absolutePath)
                    // When the file ends, the same cleanup as a manual stop runs.
                    setOnCompletionListener { stopPlayback() }
                    prepare()
                    // The speed is applied after prepare(), so the chosen rate holds from the
                    // first frame.
                    applySpeed(this, speed.value)
                    start()
                }
            }.onFailure {
                // An unreadable file plays nothing; its player is released.
                Log.e("RecordingsViewModel", "Запись не воспроизводится", it)
                mp.release()
                return@launch
            }
            // player and playingId are set only after a successful start, so a failed start leaves
            // both null.
            player = mp
            playingId.value = id
        }
    }

    /** Переключает скорость по кругу: 1 → 1.25 → 1.5 → 1. */
    fun onSpeed() {
        // 1.5 and any other value go back to 1.
        speed.value = when (speed.value) {
            1f -> 1.25f
            1.25f -> 1.5f
            else -> 1f
        }
        player?.let { applySpeed(it, speed.value) }
        extra.update { it.copy(playbackSpeed = speed.value) }
    }

    private fun applySpeed(mp: MediaPlayer, rate: Float) {
        runCatching {
            // Setting playback params on a paused MediaPlayer starts it, so a paused player is
            // paused again afterwards. Errors are ignored.
            val paused = !mp.isPlaying
            mp.playbackParams = mp.playbackParams.setSpeed(rate)
            if (paused) mp.pause()
        }
    }

    private fun stopPlayback() {
        runCatching {
            // Errors from stop or release are ignored, and the fields are cleared regardless.
            player?.stop()
            player?.release()
        }
        player = null
        playingId.value = null
    }

    override fun onCleared() {
        stopPlayback()
        super.onCleared()
    }
}
