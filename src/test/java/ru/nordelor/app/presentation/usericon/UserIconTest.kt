/*
 * Adds icons through the editor, answering its image picker with a file, and checks that each
 * saved icon leaves one copied image under filesDir/icons. The first test then renames an icon
 * from Профиль → Мои образы and deletes another with a two-step confirmation. It checks that the
 * row disappears and its file follows. The second test feeds bytes that are not an image and
 * expects an error message with nothing copied.
 */
package ru.nordelor.app.presentation.usericon

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import ru.nordelor.app.appRule
import ru.nordelor.app.gone
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class UserIconTest {
    @get:Rule val rule = appRule()

    /**
     * A getter, so every access re-lists the directory; listFiles gives null while the directory
     * does not exist yet, and orEmpty turns that into a count of 0.
     */
    private val iconFiles get() = File(rule.activity.filesDir, "icons").listFiles().orEmpty()

    @Test
    fun ownIcons() {
        rule.waitForText("Святая Троица")
        // Two icons from the Иконостас header "+": the second must keep the first.
        addIcon("Образ у окна")
        addIcon("Образ у двери")
        assertEquals(2, iconFiles.size)
        // Scrolls the first list that supports scroll-to-key to the item keyed "mine", so the
        // user's tiles are composed before they are looked for.
        rule.onAllNodes(hasScrollToKeyAction())[0].performScrollToKey("mine")
        rule.waitForText("Образ у окна")
        rule.waitForText("Образ у двери")
        // The tile draws the copied image (a placeholder would carry no description).
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("Образ у окна")).fetchSemanticsNodes().isNotEmpty() }
        // Edit in Профиль → Мои образы.
        rule.tap("Профиль")
        rule.tap("Мои образы")
        rule.tap("Образ у окна")
        rule.waitForText("Правка образа")
        rule.onNode(hasSetTextAction() and hasText("Название")).performTextReplacement("Образ в окне")
        rule.tap("Сохранить")
        rule.gone("Правка образа")
        rule.waitForText("Образ в окне")
        // Delete: two taps on the row's link.
        rule.tap("Удалить")
        rule.tap("Точно удалить?")
        rule.gone("Образ у двери")
        // The row goes first, then its image file.
        rule.waitUntil(10_000) { iconFiles.size == 1 }
        rule.tap("Назад")
        rule.tap("Иконостас")
        // The Иконостас list is composed afresh, so it has to be scrolled to "mine" again.
        rule.onAllNodes(hasScrollToKeyAction())[0].performScrollToKey("mine")
        rule.waitForText("Образ в окне")
        rule.gone("Образ у двери")
    }

    @Test
    fun aFileThatIsNotAnImageIsRefused() {
        rule.waitForText("Святая Троица")
        // A device's decoder refuses bytes that are no image; Robolectric's makes a blank bitmap unless told not to.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        rule.tap("Добавить образ")
        // The file has a .png name but holds text, so only decoding can reveal that it is not an
        // image.
        pick(File(rule.activity.cacheDir, "note.png").apply { writeText("не картинка") })
        rule.onNode(hasSetTextAction() and hasText("Название")).performTextInput("Образ")
        rule.tap("Сохранить")
        rule.waitForText("Не удалось прочитать изображение")
        // A refused image leaves no copy behind.
        assertEquals(0, iconFiles.size)
    }

    private fun addIcon(title: String) {
        rule.tap("Добавить образ")
        rule.waitForText("Новый образ")
        // Writes a real 30×40 RGB PNG, named after the title, so the decoder accepts it.
        pick(File(rule.activity.cacheDir, "$title.png").apply { ImageIO.write(BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", this) })
        rule.onNode(hasSetTextAction() and hasText("Название")).performTextInput(title)
        rule.tap("Сохранить")
        // Waits for the editor to close, so a following add starts from the list.
        rule.gone("Новый образ")
    }

    /** Answers the image picker the editor starts with [file]. */
    private fun pick(file: File) {
        rule.tap("Выбрать изображение")
        // Must come right after the tap: it takes the picker intent that tap launched and answers
        // it with RESULT_OK and the file's URI as data.
        val request = shadowOf(rule.activity).nextStartedActivityForResult
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }
}
