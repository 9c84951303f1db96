/*
 * Creates one prayer tied to an icon from that icon's prayer screen and one free prayer from
 * Профиль → Мои молитвы. The free prayer is then edited and deleted, while the tied one must
 * survive. A second test shows that a prayer without a title is not saved. Some steps run inside
 * rule.withClockByHand.
 */
package ru.nordelor.app.presentation.userprayer

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.gone
import ru.nordelor.app.tap
import ru.nordelor.app.type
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
            rule.waitForText("+ своя")
            rule.tap("+ своя")
        }
        // Opened from an icon, the editor names that icon in its header.
        rule.waitForText("К образу «$TRINITY»")
        rule.type("Заголовок", "Молитва у образа")
        rule.type("Текст молитвы", "Святая Троице, помилуй нас.")
        rule.withClockByHand {
            rule.tap("Сохранить")
            // Back on the prayer screen, the new prayer is offered beside the standard one.
            rule.waitForText("Уставная")
            rule.waitForText("Молитва у образа")
            rule.tap("Назад")
        }
        // One without an icon: Профиль → Мои молитвы → "+".
        rule.tap("Профиль")
        rule.tap("Мои молитвы")
        // The list already holds the tied prayer under its icon's heading.
        rule.waitForText("К образу «$TRINITY»")
        // The add button here is reached by the label "Добавить образ".
        rule.tap("Добавить образ")
        rule.waitForText("Новая молитва")
        rule.type("Заголовок", "Вечерняя")
        rule.type("Текст молитвы", "Господи, благослови.")
        rule.tap("Сохранить")
        rule.gone("Новая молитва")
        // A list row shows the prayer's text, not only its title.
        rule.waitForText("Господи, благослови.")
        // Edit: a tap on the row opens it.
        rule.tap("Вечерняя")
        rule.waitForText("Правка")
        rule.onNode(hasSetTextAction() and hasText("Заголовок")).performTextReplacement("Вечернее правило")
        rule.tap("Сохранить")
        rule.gone("Правка")
        rule.waitForText("Вечернее правило")
        // Delete.
        rule.tap("Вечернее правило")
        rule.tap("Удалить")
        // Deleting closes the editor and removes the row, and the prayer tied to the icon stays
        // listed.
        rule.gone("Правка")
        rule.gone("Вечернее правило")
        rule.waitForText("Молитва у образа")
    }

    @Test
    fun emptyTitleIsNotSaved() {
        rule.waitForText("Святая Троица")
        rule.tap("Профиль")
        rule.tap("Мои молитвы")
        rule.tap("Добавить образ")
        // Only the text is filled in, so the title stays empty.
        rule.type("Текст молитвы", "Текст без заголовка")
        rule.tap("Сохранить")
        // Save with an empty title keeps the editor open.
        rule.waitForText("Новая молитва")
        rule.tap("Назад")
        // Going back shows the empty-list message, so nothing was stored.
        rule.waitForText("Здесь будут молитвы")
    }
}

/**
 * The icon's title is both tapped to open the icon and quoted in the editor header.
 */
private const val TRINITY = "Троица (Ветхозаветная, Рублёв)"
