/*
 * Marks «Владимирская» as a favourite from its prayer screen, reached from the start screen. It
 * then checks that the icon is listed under the profile's favourite icons, and that opening it
 * from there shows the same prayer screen, still marked as a favourite.
 */
package ru.nordelor.app.presentation.profile

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.AppRule
import ru.nordelor.app.appRule
import ru.nordelor.app.see
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText
import ru.nordelor.app.withClockByHand

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val rule = appRule()

    @Test
    fun favouriteShowsInProfileAndOpensItsPrayer() {
        rule.waitForText("Владимирская")
        rule.withClockByHand {
            rule.tap("Владимирская")
            rule.tap("В избранное")
            // The changed content description confirms the toggle took effect before the screen is
            // left.
            rule.see(hasContentDescription("Убрать из избранного"))
            rule.tap("Назад")
        }
        rule.waitForText("Святая Троица")
        rule.tap("Профиль")
        rule.waitForText("Избранные образы")
        // The favourite is looked for on the profile only after returning to the start screen.
        rule.waitForText("Владимирская")
        rule.withClockByHand {
            rule.tap("Владимирская")
            rule.see(hasText("Зажечь свечу перед образом"))
            rule.see(hasContentDescription("Убрать из избранного"))
        }
    }
}
