/*
 * Records microphone audio into an M4A file in the app's recordings folder, one recording at a
 * time, and publishes the status, effective elapsed time, signal level and title through a
 * StateFlow. start opens and starts a MediaRecorder and takes a partial wake lock. pause and
 * resume switch between RECORDING and PAUSED and add each finished segment to accumulatedMs. stop
 * frees the recorder and the lock, returns the state to IDLE and, if the file has data, inserts a
 * library row through the DAO. tick must be called repeatedly from outside to refresh the elapsed
 * time and the level.
 */
package ru.nordelor.app.data.recording

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.PowerManager
import android.os.StatFs
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.nordelor.app.data.local.RecordingDao
import ru.nordelor.app.data.local.RecordingEntity

/**
 * Одна запись за раз. Пишет AAC/M4A, 64 кбит/с, моно, 44,1 кГц.
 */
@Singleton
class RecordingSession @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dao: RecordingDao,
    private val clock: Clock,
) {

    /**
     * Status IDLE means no recorder is open; every other status means one is.
     */
    private val _state = MutableStateFlow(RecordingState())
    val state: StateFlow<RecordingState> = _state.asStateFlow()

    /**
     * These are set after a successful start and cleared by stop.
     */
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var feastTitle: String? = null

    /** Накопленная до текущего отрезка длина — чтобы пауза не накручивала время */
    private var accumulatedMs = 0L
    /**
     * Clock time at which the current RECORDING segment began; start and resume reset it.
     */
    private var segmentStartedAt = 0L
    /**
     * Start time that is saved in the entity and used by defaultTitle.
     */
    private var startedAt = 0L
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * True while RECORDING and while PAUSED.
     */
    fun isActive(): Boolean = _state.value.status != RecordingStatus.IDLE

    fun start(title: String, feast: String?): Boolean {
        // Calling start again while active reports success, keeps the current recording and
        // ignores the new title and feast.
        if (isActive()) return true

        val dir = File(context.filesDir, FOLDER).apply { mkdirs() }
        val stamp = LocalDateTime.now(clock).format(FILE_STAMP)
        // A recording started in the same minute as a stored one gets a number, not its file.
        var target = File(dir, "sluzhba-$stamp.m4a")
        // If the plain name and the "-1" name both exist, the loop stops at "-2".
        var copy = 1
        while (target.exists()) target = File(dir, "sluzhba-$stamp-${copy++}.m4a")

        // Any throwable during setup is logged and start returns false, so the state stays IDLE.
        val created = runCatching {
            @Suppress("DEPRECATION")
            val r = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context)
            else MediaRecorder()
            try {
                r.apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioChannels(1)
                    setAudioSamplingRate(44_100)
                    setAudioEncodingBitRate(64_000)
                    setOutputFile(target.absolutePath)
                    prepare()
                    start()
                }
            } catch (t: Throwable) {
                // The microphone is let go and the empty file removed.
                r.release()
                target.delete()
                throw t
            }
        }.onFailure { Log.e(TAG, "Запись не началась", it) }.getOrNull() ?: return false

        // Fields change only after the recorder has actually started.
        recorder = created
        file = target
        feastTitle = feast
        startedAt = clock.millis()
        segmentStartedAt = startedAt
        accumulatedMs = 0
        acquireWakeLock()
        _state.value = RecordingState(
            status = RecordingStatus.RECORDING,
            title = title,
        )
        return true
    }

    fun pause() {
        // Only a RECORDING session can be paused.
        if (_state.value.status != RecordingStatus.RECORDING) return
        // A failed recorder pause is logged, but the state still becomes PAUSED.
        runCatching { recorder?.pause() }.onFailure { Log.e(TAG, "Пауза не удалась", it) }
        // Example: the segment began at 10 000 ms and pause comes at 25 000 ms with 5 000 ms
        // accumulated, giving 20 000 ms.
        accumulatedMs += clock.millis() - segmentStartedAt
        _state.update { it.copy(status = RecordingStatus.PAUSED, elapsedMs = accumulatedMs) }
    }

    fun resume() {
        if (_state.value.status != RecordingStatus.PAUSED) return
        runCatching { recorder?.resume() }.onFailure { Log.e(TAG, "Возврат не удался", it) }
        // The new segment starts now, so the paused interval is never counted.
        segmentStartedAt = clock.millis()
        _state.update { it.copy(status = RecordingStatus.RECORDING) }
    }

    /**
     * Останавливает запись и сохраняет файл. Возвращает id записи в библиотеке
     * или null, если записи нет или файл пустой.
     */
    suspend fun stop(): Long? {
        // With no open recorder, stop returns null and leaves the state unchanged.
        val r = recorder ?: return null
        val target = file
        val title = _state.value.title
        // When PAUSED, pause has already added the last segment.
        if (_state.value.status == RecordingStatus.RECORDING) {
            accumulatedMs += clock.millis() - segmentStartedAt
        }

        // A failure here is logged and does not stop the cleanup below.
        runCatching {
            r.stop()
            r.release()
        }.onFailure { Log.e(TAG, "Остановка не удалась", it) }

        recorder = null
        file = null
        releaseWakeLock()
        // The state returns to IDLE before the suspending insert.
        _state.value = RecordingState()

        // A missing or zero-length file gets no library row.
        if (target == null || !target.exists() || target.length() == 0L) {
            target?.delete()
            return null
        }

        // A blank title is replaced by the start time formatted with TITLE_STAMP.
        return dao.insert(
            RecordingEntity(
                title = title.ifBlank { defaultTitle() },
                fileName = target.name,
                startedAt = startedAt,
                durationMs = accumulatedMs,
                sizeBytes = target.length(),
                feastTitle = feastTitle,
            ),
        )
    }

    /** Обновляет прошедшее время и уровень сигнала */
    fun tick() {
        val status = _state.value.status
        if (status == RecordingStatus.IDLE) return
        // While PAUSED the elapsed time stays at the accumulated value.
        val elapsed = if (status == RecordingStatus.RECORDING) {
            accumulatedMs + (clock.millis() - segmentStartedAt)
        } else {
            accumulatedMs
        }
        // Example: a raw amplitude of 6 000 gives 0.5, and 20 000 is capped at 1.
        val level = if (status == RecordingStatus.RECORDING) {
            // maxAmplitude 0…32767, сводим к 0…1 с потолком 12000
            val raw = runCatching { recorder?.maxAmplitude ?: 0 }.getOrDefault(0)
            (raw / 12_000f).coerceIn(0f, 1f)
        } else {
            0f
        }
        _state.update { it.copy(elapsedMs = elapsed, level = level) }
    }

    /** Папка с записями */
    fun folder(): File = File(context.filesDir, FOLDER)

    /** Свободное место в каталоге приложения, 0 при ошибке */
    fun freeBytes(): Long = runCatching {
        val stat = StatFs(context.filesDir.absolutePath)
        // Free space is available blocks times block size, and any exception gives 0.
        stat.availableBlocksLong * stat.blockSizeLong
    }.getOrDefault(0L)

    /**
     * This uses the system zone, while the file stamp uses the injected clock's zone.
     */
    private fun defaultTitle(): String =
        LocalDateTime.ofInstant(
            Instant.ofEpochMilli(startedAt),
            ZoneId.systemDefault(),
        ).format(TITLE_STAMP)

    // Держит процессор включённым на время записи
    @Suppress("DEPRECATION")
    private fun acquireWakeLock() {
        // Without a PowerManager no lock is taken, and releaseWakeLock then does nothing.
        val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_TAG).apply {
            // Because the lock is not reference-counted, one release frees it.
            setReferenceCounted(false)
            acquire(MAX_HOLD_MS) // страховка против вечного захвата
        }
    }

    private fun releaseWakeLock() {
        // The lock is released only if it is still held, because its timeout may have released it
        // already.
        runCatching { wakeLock?.takeIf { it.isHeld }?.release() }
        wakeLock = null
    }

    private companion object {
        const val TAG = "RecordingSession"
        const val FOLDER = "recordings"
        const val WAKE_TAG = "nordelor:recording"

        /** 6 часов в миллисекундах — предельный срок удержания wake lock */
        const val MAX_HOLD_MS = 6L * 60 * 60 * 1000

        /**
         * The stamp goes only to the minute, so two starts in the same minute need the numbered
         * names.
         */
        val FILE_STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm")
        val TITLE_STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM, HH:mm")
    }
}
