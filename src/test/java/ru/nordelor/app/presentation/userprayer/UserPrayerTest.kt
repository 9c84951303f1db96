package ru.nordelor.app.presentation.userprayer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText
import ru.nordelor.app.withClockByHand

@RunWith(RobolectricTestRunner::class)
class UserPrayerTest {
    @get:Rule val rule = appRule()

    @Test
    fun ownPrayers() {
        rule.waitForText("Святая Троица")
        // One tied to an icon: from the icon's prayer screen, "+ своя".
        rule.withClockByHand {
            rule.tap(TRINITY)
            stepUntil("+ своя")
            rule.tap("+ своя")
        }
        rule.waitForText("К образу «$TRINITY»")
        type("Заголовок", "Молитва у образа")
        type("Текст молитвы", "Святая Троице, помилуй нас.")
        rule.withClockByHand {
            rule.tap("Сохранить")
            // Back on the prayer screen, the new prayer is offered beside the standard one.
            stepUntil("Уставная")
            stepUntil("Молитва у образа")
            rule.tap("Назад")
        }
        // One without an icon: Профиль → Мои молитвы → "+".
        rule.tap("Профиль")
        rule.tap("Мои молитвы")
        rule.waitForText("К образу «$TRINITY»")
        rule.tap("Добавить образ")
        rule.waitForText("Новая молитва")
        type("Заголовок", "Вечерняя")
        type("Текст молитвы", "Господи, благослови.")
        rule.tap("Сохранить")
        gone("Новая молитва")
        rule.waitForText("Господи, благослови.")
        // Edit: a tap on the row opens it.
        rule.tap("Вечерняя")
        rule.waitForText("Правка")
        rule.onNode(hasSetTextAction() and hasText("Заголовок")).performTextReplacement("Вечернее правило")
        rule.tap("Сохранить")
        gone("Правка")
        rule.waitForText("Вечернее правило")
        // Delete.
        rule.tap("Вечернее правило")
        rule.tap("Удалить")
        gone("Правка")
        gone("Вечернее правило")
        rule.waitForText("Молитва у образа")
    }

    @Test
    fun emptyTitleIsNotSaved() {
        rule.waitForText("Святая Троица")
        rule.tap("Профиль")
        rule.tap("Мои молитвы")
        rule.tap("Добавить образ")
        type("Текст молитвы", "Текст без заголовка")
        rule.tap("Сохранить")
        rule.waitForText("Новая молитва")
        rule.tap("Назад")
        rule.waitForText("Здесь будут молитвы")
    }

    /** With the clock stepped by hand, steps it until [text] shows. */
    private fun stepUntil(text: String) = try { rule.waitUntil(10_000) {
        rule.mainClock.advanceTimeBy(100)
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { println("DEBUG " + rule.onRoot().printToString(Int.MAX_VALUE)); throw e }

    private fun gone(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    private fun type(label: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
}

private const val TRINITY = "Троица (Ветхозаветная, Рублёв)"
