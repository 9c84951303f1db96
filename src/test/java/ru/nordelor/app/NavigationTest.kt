/*
 * Walks the app's screens: each bottom tab is tapped in turn and a text its screen shows is
 * awaited, then each row of the Profile screen is opened and left with Back, and the profile list
 * must come back each time.
 */
package ru.nordelor.app

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule val rule = appRule()

    @Test
    fun everyTabAndProfileRouteOpens() {
        rule.waitForText("Святая Троица")
        // The last pair returns to the icon tab, so the loop ends on the screen it started from.
        listOf(
            "Календарь" to "Праздники года",
            "Молитва" to "Все образы",
            "Книги" to "Библия",
            "Профиль" to "Резервная копия",
            "Иконостас" to "Святая Троица",
        ).forEach { (tab, shown) ->
            rule.tap(tab)
            rule.waitForText(shown)
        }
        rule.tap("Профиль")
        rule.waitForText("Избранные образы")
        listOf(
            "Мои молитвы" to "Здесь будут молитвы",
            "Мои образы" to "Здесь будут образы",
            "Храмы рядом" to "Моё место",
            "Записи служб" to "Запись",
            "Светящийся крест" to null,
            "О приложении" to "Синодальный перевод",
            "Резервная копия" to "Сохранить копию",
        ).forEach { (row, shown) ->
            rule.withClockByHand {
                // The clock is stepped by hand because some screens draw every frame; the cross
                // row has no text to await, so only its Back is tapped.
                rule.tap(row)
                shown?.let { rule.waitForText(it) }
                rule.tap("Назад")
            }
            rule.waitForText("Избранные образы")
        }
    }
}
