/*
 * Checks the Books tab: the prayer sections are listed, the morning prayers open with a heading
 * that does not respond to taps, and an entry pages with Next and Back while the screen is kept
 * on. On return, the tab offers a card to continue the last entry read, and the card reopens it.
 */
package ru.nordelor.app.presentation.books

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class BooksTest {
    @get:Rule val rule = appRule()

    @Test
    fun booksTab() {
        rule.tap("Книги")
        rule.waitForText("ЕЖЕДНЕВНЫЕ МОЛИТВЫ")
        rule.waitForText("Вечерние молитвы")
        rule.waitForText("Молитвы на сон грядущим")
        rule.waitForText("МОЛИТВЫ НА ВСЯКУЮ ПОТРЕБУ")

        rule.tap("Утренние молитвы")
        rule.waitForText("Молитва предначинательная")
        // A heading is shown but does not open.
        rule.onNode(hasText("МОЛИТВЫ НАЧИНАТЕЛЬНЫЕ")).assert(!hasClickAction())

        rule.tap("Во имя Отца")
        rule.waitForText("1/10")
        // The screen stays on while a prayer is read.
        assertTrue(rule.activity.window.decorView.keepsScreenOn())
        rule.tap("Далее ›")
        rule.waitForText("2/10")
        rule.waitForText("Молитва мытаря")
        rule.tap("‹ Назад")
        rule.waitForText("1/10")
        rule.tap("Далее ›")
        rule.waitForText("2/10")

        rule.tap("Назад")
        rule.waitForText("МОЛИТВЫ НАЧИНАТЕЛЬНЫЕ")
        rule.tap("Назад")
        // The books tab offers the last entry read, and its card opens it again.
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasText("Продолжить чтение") and hasText("Молитва мытаря")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.tap("Продолжить чтение")
        rule.waitForText("2/10")
    }

    /**
     * True if this view or any view below it has keepScreenOn set.
     */
    private fun View.keepsScreenOn(): Boolean =
        keepScreenOn || (this is ViewGroup && (0 until childCount).any { getChildAt(it).keepsScreenOn() })
}
