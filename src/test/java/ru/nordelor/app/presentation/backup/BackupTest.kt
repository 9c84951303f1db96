/*
 * Drives backup and restore through the UI. User content is created first: an own icon from a
 * picked image, a bundled icon marked favourite with candle time, and an own prayer. That content
 * is saved to a zip at a content URI, the zip's JSON manifest and image entries are checked, and
 * the content is removed through the app. Restoring from the same document must bring all of it
 * back. Picker results come from Robolectric's activity shadow, and the content resolver shadow
 * maps the document URI to a temporary file. A second test feeds a plain text file and expects the
 * failure message.
 */
package ru.nordelor.app.presentation.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipFile
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nordelor.app.appRule
import ru.nordelor.app.gone
import ru.nordelor.app.see
import ru.nordelor.app.tap
import ru.nordelor.app.type
import ru.nordelor.app.waitForText
import ru.nordelor.app.withClockByHand

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:Rule val rule = appRule()

    @Test
    fun backupAndRestore() {
        rule.waitForText("Святая Троица")
        // An own icon from a picked image.
        rule.tap("Добавить образ")
        // A blank 30×40 PNG is written to the cache folder and handed back as the image picker's
        // answer.
        answer(Uri.fromFile(File(rule.activity.cacheDir, "pic.png").apply {
            ImageIO.write(BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", this)
        }), "Выбрать изображение")
        rule.type("Название", "Образ у окна")
        rule.tap("Сохранить")
        // The new-icon screen's title disappearing shows that saving closed that screen.
        rule.gone("Новый образ")
        // A bundled icon made favourite, a candle lit before it for a few seconds, and an own
        // prayer to it ("+ своя" leaves the screen, which records the candle time).
        rule.withClockByHand {
            // The candle draws every frame, so time is advanced by hand; the 3 seconds pass while
            // it burns, and leaving through "+ своя" records them, which the manifest later shows
            // as seconds above 0.
            rule.tap(TRINITY)
            rule.see(hasText("В избранное") or hasContentDescription("В избранное"))
            rule.tap("В избранное")
            rule.see(hasText("Убрать из избранного") or hasContentDescription("Убрать из избранного"))
            rule.tap("Зажечь свечу перед образом")
            rule.mainClock.advanceTimeBy(3_000)
            rule.tap("+ своя")
        }
        rule.type("Заголовок", "Вечерняя")
        rule.type("Текст молитвы", "Господи, благослови.")
        rule.withClockByHand {
            rule.tap("Сохранить")
            rule.see(hasText("Уставная") or hasContentDescription("Уставная"))
            rule.tap("Назад")
        }
        rule.tap("Профиль")

        // The copy goes to a document outside the app.
        val zip = File.createTempFile("nordelor", ".zip").apply { deleteOnExit() }
        // The URI is registered before the picker returns it, so what the app writes to it ends up
        // in the zip.
        val doc = document(zip)
        rule.tap("Резервная копия")
        answer(doc, "Сохранить копию")
        // One icon and one prayer are counted: only own items, while the bundled icon's favourite
        // mark and candle time go into the manifest's state.
        rule.waitForText("Копия сохранена: образов — 1, молитв — 1.")
        ZipFile(zip).use { z ->
            val manifest = JSONObject(z.getInputStream(z.getEntry("backup.json")).readBytes().decodeToString())
            assertEquals("Образ у окна", manifest.getJSONArray("icons").getJSONObject(0).getString("titleRu"))
            assertEquals("Вечерняя", manifest.getJSONArray("prayers").getJSONObject(0).getString("title"))
            // State for a bundled icon is keyed by its title, not by a database id.
            val state = manifest.getJSONArray("state").getJSONObject(0)
            assertEquals(TRINITY, state.getString("title"))
            assertTrue(state.getBoolean("favorite") && state.getLong("seconds") > 0)
            // Exactly one image entry is stored under icons/, the own icon's picture.
            assertEquals(1, z.entries().toList().count { it.name.startsWith("icons/") })
        }
        rule.tap("Назад")

        // What the copy holds is removed through the app.
        rule.tap("Мои молитвы")
        rule.tap("Вечерняя")
        rule.tap("Удалить")
        rule.waitForText("Здесь будут молитвы")
        rule.tap("Назад")
        rule.tap("Мои образы")
        rule.tap("Удалить")
        // Deleting an own icon takes a second, confirming tap.
        rule.tap("Точно удалить?")
        rule.waitForText("Здесь будут образы")
        rule.tap("Назад")
        rule.waitForText(TRINITY)
        rule.withClockByHand {
            rule.tap(TRINITY)
            rule.see(hasText("Убрать из избранного") or hasContentDescription("Убрать из избранного"))
            rule.tap("Убрать из избранного")
            rule.see(hasText("В избранное") or hasContentDescription("В избранное"))
            rule.tap("Назад")
        }
        rule.waitForText("Отмеченные «В избранное» образы появятся здесь.")
        // Deleting the own icon also removed its image file from the app's icons folder.
        assertEquals(0, File(rule.activity.filesDir, "icons").listFiles().orEmpty().size)

        // Restore brings all of it back.
        rule.tap("Резервная копия")
        answer(doc, "Восстановить из копии")
        rule.waitForText("Восстановлено: образов — 1, молитв — 1.")
        rule.tap("Назад")
        // The favourites placeholder goes away once the restored favourite mark is back.
        rule.gone("Отмеченные «В избранное» образы появятся здесь.")
        rule.tap("Мои молитвы")
        rule.waitForText("Вечерняя")
        // The restored prayer keeps its link to the bundled icon.
        rule.waitForText("К образу «$TRINITY»")
        rule.tap("Назад")
        rule.tap("Мои образы")
        rule.waitForText("Образ у окна")
        assertEquals(1, File(rule.activity.filesDir, "icons").listFiles().orEmpty().size)
        rule.tap("Назад")
        rule.tap("Иконостас")
        // The own icons sit under the list item keyed "mine", which may be off screen, so the list
        // is scrolled there first.
        rule.onAllNodes(hasScrollToKeyAction())[0].performScrollToKey("mine")
        rule.waitForText("Образ у окна")
    }

    @Test
    fun aFileThatIsNotABackupGivesTheFailureMessage() {
        rule.waitForText("Святая Троица")
        rule.tap("Профиль")
        rule.tap("Резервная копия")
        // A text file with a .zip name, so only its contents can mark it as not being a backup.
        val notes = File(rule.activity.cacheDir, "notes.zip").apply { writeText("просто текст") }
        answer(Uri.fromFile(notes), "Восстановить из копии")
        rule.waitForText("Этот файл не похож на резервную копию приложения.")
    }

    /** Taps [button], which asks for a document or an image, and answers the request with [uri]. */
    private fun answer(uri: Uri, button: String) {
        rule.tap(button)
        // Takes the intent the tap started for a result and answers it with RESULT_OK and the URI
        // as its data.
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** A document as a provider serves it to the app, kept in [file]. */
    private fun document(file: File): Uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + file.name).also {
        // Saving writes to the file and restoring reads the same file, so one URI serves both
        // directions.
        shadowOf(rule.activity.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        shadowOf(rule.activity.contentResolver).registerInputStreamSupplier(it) { FileInputStream(file) }
    }
}

/**
 * The bundled icon's title as the app shows it and as the manifest's state stores it.
 */
private const val TRINITY = "Троица (Ветхозаветная, Рублёв)"
