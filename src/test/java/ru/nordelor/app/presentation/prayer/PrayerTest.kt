/*
 * Drives the prayer screens under Robolectric. One test opens the first seeded icon, reads its
 * «Уставная» prayer, adds a user prayer, lights the candle, marks the icon as a favourite and
 * shares its image through FileProvider. It then checks the candle seconds stored in the SQLite
 * file and what appears in the «Избранное» and «Недавние» rows. A latch blocks tasks on the IO
 * executor so that the candle write runs only after the screen is left. The second test checks the
 * picker's icon-of-the-day block against SeedData for today's month and day.
 */
package ru.nordelor.app.presentation.prayer

import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.OpenableColumns
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nordelor.app.AppRule
import ru.nordelor.app.appRule
import ru.nordelor.app.data.local.SeedData
import ru.nordelor.app.see
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText
import ru.nordelor.app.withClockByHand

@RunWith(RobolectricTestRunner::class)
class PrayerTest {
    @get:Rule val rule = appRule()

    @Test
    fun prayerBeforeAnIcon() {
        val icon = SeedData.icons.first()
        // The device's share target reads the image through the app's FileProvider.
        val provider = rule.activity.packageManager.resolveContentProvider("ru.nordelor.app.share", PackageManager.GET_META_DATA)
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        // One countDown releases every IO task waiting on it; this happens only once the start
        // screen is back.
        val busy = CountDownLatch(1)
        rule.waitForText(icon.name)
        rule.withClockByHand {
            rule.tap(icon.name)
            rule.see(hasContentDescription(icon.name))
            // The icon's own prayer, then one of the user's own for this icon.
            rule.tap("Уставная")
            // prayerTitle and prayer are asserted non-null, so the first seeded icon must have
            // both.
            rule.see(hasText(icon.prayerTitle!!))
            rule.see(hasText(icon.prayer!!, substring = true))
            rule.tap("Свернуть ▲")
            rule.tap("+ своя")
            rule.see(hasText("К образу «${icon.name}»"))
            // Each field is found by its placeholder text combined with a set-text action.
            rule.onNode(hasSetTextAction() and hasText("Заголовок")).performTextInput("Моя молитва")
            rule.onNode(hasSetTextAction() and hasText("Текст молитвы")).performTextInput("Господи, помилуй.")
            rule.tap("Сохранить")
            rule.see(hasText("Уставная"))
            rule.tap("Моя молитва")
            rule.see(hasText("Господи, помилуй.", substring = true))
            rule.tap("Свернуть ▲")

            rule.tap("Зажечь свечу перед образом")
            rule.see(hasText("Экран не погаснет, пока горит свеча"))
            // The candle burns for four seconds on the main clock; the database check later
            // accepts any value of 3 or more.
            rule.mainClock.advanceTimeBy(4_000)
            rule.tap("В избранное")
            rule.see(hasContentDescription("Убрать из избранного"))

            rule.tap("Поделиться образом")
            // nextStartedActivity takes the chooser off the queue; the ACTION_SEND it wraps
            // carries the image URI as EXTRA_STREAM.
            val chooser = shadowOf(rule.activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("content://ru.nordelor.app.share", "${image.scheme}://${image.authority}")
            // A FileProvider query with null projection returns the display name and size columns;
            // a size above zero means the image file was written before it was shared.
            rule.activity.contentResolver.query(image, null, null, null, null)!!.use {
                assertTrue(it.moveToFirst())
                assertTrue(it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)).endsWith(".webp"))
                assertTrue(it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
            }

            // As on a busy device, the database's threads are still at work as the screen is left,
            // so the write waits until the screen's ViewModel is gone.
            repeat(8) { ArchTaskExecutor.getIOThreadExecutor().execute { busy.await() } }
            rule.tap("Назад")
        }
        rule.waitForText("Святая Троица")
        // The blocked tasks are released only after the prayer screen is gone, so the queued write
        // runs with its ViewModel already cleared.
        busy.countDown()
        // The seconds the candle burned reach the database once the screen is left.
        rule.waitUntil(10_000) { candleSeconds(icon.name) >= 3 }
        rule.tap("Молитва")
        rule.waitForText("Недавние")
        rule.waitForText("Избранное")
        // «Избранное» holds the icon; «Недавние» the newest of the catalogue, the last seeded first.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(icon.name) and hasAnyAncestor(inRow)).fetchSemanticsNodes().size == 1 }
        rule.see(hasText(SeedData.icons.last().name) and hasAnyAncestor(inRow))
    }

    @Test
    fun pickerShowsIconOfDayAndOpensPrayer() {
        val today = LocalDate.now()
        // Icons whose dates include today's month and day; with several, minByOrNull picks the
        // smallest name in String order, and with none it returns null.
        val ofDay = SeedData.icons.filter { icon -> icon.dates.any { it.month == today.monthValue && it.day == today.dayOfMonth } }
            .minByOrNull { it.name }
        rule.waitForText("Святая Троица")
        rule.tap("Молитва")
        rule.waitForText("Все образы")
        if (ofDay != null) {
            rule.waitForText("Образ дня")
        } else {
            // No seeded icon falls on today: the block is absent.
            assertTrue(rule.onAllNodes(hasText("Образ дня")).fetchSemanticsNodes().isEmpty())
        }
        // Every seeded icon is under «Все образы».
        val grid = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Scrolling to the last seeded icon shows it is reachable; scrolling back to index 0
        // brings the top tiles into view before the tap.
        grid.performScrollToNode(hasText(SeedData.icons.last().name))
        grid.performScrollToIndex(0)
        // The icon of the day is the first tile; without one, the first of «Все образы».
        val opened = ofDay ?: SeedData.icons.first()
        rule.withClockByHand {
            rule.tap(opened.name)
            rule.see(hasText("Зажечь свечу перед образом"))
            rule.see(hasContentDescription(opened.name))
        }
    }

    /**
     * A property initialiser, so it is set when the instance is built, before any test method
     * runs.
     */
    private val inRow = SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)

    /**
     * Opens the app's database file read-only on its own connection and reads candleSeconds for
     * the row with this title. The result of moveToFirst is ignored, so if no row matches, getLong
     * throws and the surrounding wait fails with that exception.
     */
    private fun candleSeconds(title: String): Long =
        SQLiteDatabase.openDatabase(rule.activity.getDatabasePath("nordelor.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT candleSeconds FROM icons WHERE titleRu = ?", arrayOf(title)).use { it.moveToFirst(); it.getLong(0) }
        }
}
