/*
 * Opens a reading from the calendar: pages forward to January of next year, picks the 7th, opens
 * the Apostle reading Gal 4:4–7, checks that only its verses show, then asks for the whole
 * chapter.
 */
package ru.nordelor.app.presentation.bible

import androidx.compose.ui.test.hasText
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    @get:Rule val rule = appRule()

    @Test
    fun calendarReadingOpensItsVersesAndWholeChapter() {
        rule.tap("Календарь")
        // Christmas of next year: its Apostle reading is Gal 4:4–7.
        var shown = YearMonth.now()
        // Taps next once per month from now: starting in March, that is 10 taps to reach January.
        while (shown != YearMonth.of(LocalDate.now().year + 1, 1)) {
            rule.tap("Следующий месяц")
            shown = shown.plusMonths(1)
        }
        rule.waitForText("ЯНВАРЬ ${shown.year}")
        rule.tap("7")
        rule.waitForText("Рождество Христово")
        rule.tap("Чтения")
        rule.tap("Гал. 4:4–7")
        rule.waitForText("Послание к Галатам 4:4–7")
        rule.waitForText("4.  но когда пришла полнота времени")
        rule.waitForText("7.  Посему ты уже не раб")
        // Only the passage's verses: neither the one before it nor the one after.
        assertTrue(rule.onAllNodes(hasText("3.  Так и мы", true) or hasText("8.  Но тогда", true)).fetchSemanticsNodes().isEmpty())
        rule.tap("Глава целиком")
        // Verse 1 appears only when the whole chapter is shown.
        rule.waitForText("1.  Еще скажу: наследник")
    }
}
