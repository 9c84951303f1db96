/*
 * Exercises service recordings under Robolectric, with shadows for the microphone and playback
 * speed. The first test records, pauses, resumes and stops through RecordingService, plays the
 * stored file while stepping its speed, exports it through a create-document result and deletes
 * it. Robolectric only queues started services, so each test builds RecordingService from the
 * intent the screen started and hands every later control intent to that same instance with a
 * rising start id. Other tests cover a denied microphone permission and two recordings whose files
 * throw on playback.
 */
package ru.nordelor.app.presentation.recordings

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ru.nordelor.app.appRule
import ru.nordelor.app.data.recording.RecordingService
import ru.nordelor.app.stubs.ShadowMicrophone
import ru.nordelor.app.stubs.ShadowPlaybackSpeed
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMicrophone::class, ShadowPlaybackSpeed::class])
class RecordingsTest {
    @get:Rule val rule = appRule()

    /**
     * Read on each access, so it is always the current test's Application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun recordServicePlayAtEachSpeedExportAndDelete() {
        val players = mutableListOf<MediaPlayer>()
        // The listener is set statically on ShadowMediaPlayer and collects every player created
        // from here on.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // With RECORD_AUDIO granted beforehand, tapping record starts the service instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openRecordings()

        rule.tap("●")
        // The OS runs the started service; each later control goes to the same service.
        val service = Robolectric.buildService(RecordingService::class.java, shadowOf(app).nextStartedService).create()
        // The first command gets start id 1; each deliver() below uses the next one, so 2, 3 and
        // 4.
        service.startCommand(0, 1)
        val shadowService = shadowOf(service.get())
        assertEquals("Идёт запись службы", shadowService.lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT))
        rule.waitForText("Пауза")
        // More than a second of real time passes while recording, so the stored duration is at
        // least one second, as the 0:0[1-9] pattern below requires.
        Thread.sleep(1_100)
        var startId = 1
        // Each control tap starts the service with a new intent; deliver takes that intent off the
        // shadow queue and runs it on the same service instance.
        fun deliver() = service.withIntent(shadowOf(app).nextStartedService).startCommand(0, ++startId)
        rule.tap("Пауза")
        deliver()
        rule.waitForText("Продолжить")
        rule.tap("Продолжить")
        deliver()
        rule.waitForText("Пауза")
        rule.tap("Остановить")
        deliver()
        // Stopping stores the row off the main thread, then stops the service on it.
        waitWithMainLooper(10_000) { shadowService.isStoppedBySelf }
        assertTrue(shadowService.isForegroundStopped)

        // Listed with its duration and size.
        val file = File(app.filesDir, "recordings").listFiles()!!.single()
        // The size is in whole kilobytes by integer division: a 5000-byte file gives 5000 / 1024 =
        // 4, so the row must end with " · 0:01 · 4 КБ" for a one-second recording.
        waitForTextMatching(Regex(" · 0:0[1-9] · ${file.length() / 1024} КБ$"))

        rule.tap("▶")
        // With substring = false, only a node whose whole text is the label counts.
        rule.waitForText("1×", substring = false)
        val player = players.single()
        assertEquals(DataSource.toDataSource(file.absolutePath), shadowOf(player).dataSource)
        assertTrue(player.isPlaying)
        assertEquals(1f, player.playbackParams.speed)
        // Each tap on the shown label steps the speed once, from 1× to 1,25× to 1,5×, and the
        // player keeps playing through both changes.
        listOf(Triple("1×", "1,25×", 1.25f), Triple("1,25×", "1,5×", 1.5f)).forEach { (shown, next, speed) ->
            rule.tap(shown)
            rule.waitForText(next, substring = false)
            assertEquals(speed, player.playbackParams.speed)
            assertTrue(player.isPlaying)
        }

        rule.tap("Сохранить к себе")
        // The export asks for ACTION_CREATE_DOCUMENT with audio/mp4; the test answers it with a
        // file URI in the cache directory as the chosen document.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("audio/mp4", picker.intent.type)
        val chosen = File(app.cacheDir, "chosen.m4a")
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(chosen)))
        // Each poll idles the main looper, until the chosen file holds exactly the recording's
        // bytes.
        waitWithMainLooper(10_000) { chosen.exists() && chosen.readBytes().contentEquals(file.readBytes()) }

        rule.tap("Удалить")
        // The second tap answers the confirmation.
        rule.tap("Удалить?")
        rule.waitForText("Записей пока нет")
        assertFalse(file.exists())
        // Deleting also stops the player that was left playing at 1,5×.
        assertFalse(player.isPlaying)
    }

    @Test
    fun withoutMicrophonePermissionNothingRecords() {
        openRecordings()
        rule.tap("●")
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        // Answering with PERMISSION_DENIED must leave no service started and the record button
        // still shown.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        rule.waitForIdle()
        assertNull(shadowOf(app).nextStartedService)
        rule.onNodeWithText("●").assertExists()
        rule.waitForText("Записей пока нет")
    }

    @Test
    fun recordingsOfOneMinuteKeepTheirFilesAndAnUnreadableOneDoesNotPlay() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openRecordings()
        repeat(2) {
            rule.tap("●")
            val service = Robolectric.buildService(RecordingService::class.java, shadowOf(app).nextStartedService).create()
            service.startCommand(0, 1)
            rule.tap("Остановить")
            service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
            // Each round waits until its service has stopped itself before record is tapped again.
            waitWithMainLooper(10_000) { shadowOf(service.get()).isStoppedBySelf }
        }
        // Each row keeps its own file.
        val files = File(app.filesDir, "recordings").listFiles()!!
        assertEquals(2, files.size)
        // Two play buttons show that both stored rows are listed.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("▶")).fetchSemanticsNodes().size == 2 }

        // A file that cannot be read plays nothing, its player is let go, and the app goes on.
        files.forEach { ShadowMediaPlayer.addException(DataSource.toDataSource(it.absolutePath), IOException("unreadable")) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        rule.tap("▶")
        waitWithMainLooper(10_000) { players.isNotEmpty() }
        rule.waitForIdle()
        // END is the state a released player reaches, and the missing speed label shows playback
        // never started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.single()).state)
        rule.onNodeWithText("1×").assertDoesNotExist()
    }

    /**
     * Every caller starts from an empty list, so this wait also confirms that no earlier recording
     * remains.
     */
    private fun openRecordings() {
        rule.tap("Профиль")
        rule.waitForText("Избранные образы")
        rule.tap("Записи служб")
        rule.waitForText("Записей пока нет")
    }

    /** Waits while the main looper runs what the service and the screen posted to it. */
    private fun waitWithMainLooper(timeoutMs: Long, done: () -> Boolean) =
        rule.waitUntil(timeoutMs) { shadowOf(Looper.getMainLooper()).idle(); done() }

    /**
     * Matches a node if any of its text entries contains the pattern, since the plain text finders
     * only compare fixed strings.
     */
    private fun waitForTextMatching(regex: Regex) {
        val matcher = SemanticsMatcher("text matches $regex") { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { regex.containsMatchIn(it.text) }
        }
        rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    }
}
