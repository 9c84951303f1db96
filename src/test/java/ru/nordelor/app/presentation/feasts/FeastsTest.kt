/*
 * Opens the year's great feasts from the calendar tab. Fixed feasts must show their dates in the
 * current year, and movable ones the dates Paschalion gives; the lazy list is scrolled to each row
 * before matching. It then opens Pascha's row and polls until the prayer screen's title appears,
 * idling the main looper and stepping the clock one frame at a time.
 */
package ru.nordelor.app.presentation.feasts

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nordelor.app.appRule
import ru.nordelor.app.core.util.OldStyle
import ru.nordelor.app.core.util.Paschalion
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText
import ru.nordelor.app.withClockByHand

@RunWith(RobolectricTestRunner::class)
class FeastsTest {
    @get:Rule val rule = appRule()

    /**
     * Dates are matched as the text OldStyle.day produces, so the comparison is on strings, not on
     * LocalDate values.
     */
    private fun day(d: LocalDate) = OldStyle.day(d)

    /** Scrolls the lazy list to the row of [title] and checks that it shows [date]. */
    private fun row(title: String, date: LocalDate) {
        // performScrollToNode needs exactly one scrollable node on screen; it brings the row into
        // composition before it is asserted.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        // Both texts must belong to the same merged node, so a title and a date from different
        // rows do not match.
        rule.onNode(hasText(title) and hasText(day(date))).assertExists()
    }

    @Test
    fun greatFeastsOfTheYearWithDatesOpenTheirIcons() {
        val year = LocalDate.now().year
        rule.tap("Календарь")
        rule.tap("Праздники года")
        rule.waitForText("Праздники $year")
        rule.waitForText("Рождество Христово")
        row("Рождество Христово", LocalDate.of(year, 1, 7))
        // Movable dates come from Paschalion for the current year and shift from year to year,
        // while Christmas and the Protection stay on 7 January and 14 October.
        row("Вход Господень в Иерусалим", Paschalion.movable(year, -7))
        row("Вознесение Господне", Paschalion.movable(year, 39))
        row("Покров Пресвятой Богородицы", LocalDate.of(year, 10, 14))
        row("Пасха. Светлое Христово Воскресение", Paschalion.pascha(year))
        rule.withClockByHand {
            rule.tap("Пасха. Светлое Христово Воскресение")
            // The prayer screen loads on the main looper, which a wait does not run by itself, and
            // shows once the clock moves on.
            rule.waitUntil(10_000) {
                shadowOf(Looper.getMainLooper()).idle()
                // Each poll moves the main clock on by one frame, so a screen that waits on time
                // can appear within the ten-second limit.
                rule.mainClock.advanceTimeByFrame()
                rule.onAllNodes(hasText("Воскресение Христово (Пасха)")).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
