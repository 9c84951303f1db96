/*
 * A stand-in for the device microphone under Robolectric: a shadow of android.media.MediaRecorder.
 * Robolectric's own shadow keeps only the recorder's settings and state; this one also counts the
 * time spent recording (pauses left out), reports a steady level while it runs, and on stop writes
 * a file of that length at the encoder's bit rate to the output path, registered with Robolectric's
 * MediaPlayer shadow so the recording can be played back.
 */
package ru.nordelor.app.stubs

import android.media.MediaRecorder
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource

@Implements(MediaRecorder::class)
class ShadowMicrophone : ShadowMediaRecorder() {
    private var recordedMs = 0L
    /** When the running segment began; null while paused or not recording. */
    private var segmentStart: Long? = null

    @Implementation
    override fun start() {
        super.start()
        recordedMs = 0
        segmentStart = System.currentTimeMillis()
    }

    @Implementation
    protected fun pause() {
        segmentStart?.let { recordedMs += System.currentTimeMillis() - it }
        segmentStart = null
    }

    @Implementation
    protected fun resume() {
        segmentStart = System.currentTimeMillis()
    }

    /** A steady mid-level signal while recording, silence otherwise. */
    @Implementation
    protected fun getMaxAmplitude(): Int = if (segmentStart != null) 6_000 else 0

    @Implementation
    override fun stop() {
        pause()
        super.stop()
        val path = outputPath ?: return
        val bytes = (recordedMs * audioEncodingBitRate.coerceAtLeast(8_000) / 8_000).coerceAtLeast(1)
        File(path).writeBytes(ByteArray(bytes.toInt()) { (it % 251).toByte() })
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(recordedMs.toInt(), 0))
    }
}
