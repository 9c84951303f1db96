/*
 * Tests the Bible reader. One test opens the bundled Bible store from four coroutines at once and
 * expects a single shared handle. The others drive the UI: word search, opening and paging
 * chapters, the text size steps, the psalter's chapter list and the kathismas. Helpers open the
 * Bible from the Books tab, scroll the screen's lazy list to a node, and click the first clickable
 * node whose text contains a given part.
 */
package ru.nordelor.app.presentation.bible

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.data.local.BibleStore
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class BibleTest {
    @get:Rule val rule = appRule()

    @Test
    fun firstQueriesTogetherOpenOneBase() = runBlocking {
        val store = BibleStore(ApplicationProvider.getApplicationContext())
        // Four opens run at once on IO threads; one distinct handle means every caller got the
        // same object.
        val handles = List(4) { async(Dispatchers.IO) { store.open() } }.awaitAll()
        assertNotNull(handles[0])
        assertEquals(1, handles.distinct().size)
    }

    @Test
    fun bible() {
        openBible()
        rule.waitForText("Бытие")
        scrollTo(hasText("Перевод: Синодальный перевод"))

        // A word of three letters or more lists the verses holding it; a result opens its chapter.
        rule.onNode(hasSetTextAction()).performTextInput("волхв")
        rule.waitForText("От Матфея святое благовествование 2:16")
        // The result Mt 2:1 opens chapter 2, shown as "2/28", chapter 2 of 28.
        rule.tap("От Матфея святое благовествование 2:1")
        rule.waitForText("1.  Когда же Иисус родился")
        rule.waitForText("2/28")

        // Next moves to chapter 3 and Back returns to chapter 2.
        rule.tap("Далее ›")
        rule.waitForText("1.  В те дни приходит Иоанн Креститель")
        rule.waitForText("3/28")
        rule.tap("‹ Назад")
        rule.waitForText("1.  Когда же Иисус родился")

        // The text size goes up to its largest step, which ReaderPrefs keeps for the next chapter.
        rule.tap("А+")
        // A disabled "А+" marks the largest size step.
        rule.onNode(hasText("А+")).assertIsNotEnabled()
        rule.tap("Назад")
        rule.waitForText("От Матфея святое благовествование 2:7")
        rule.onNode(hasSetTextAction()).performTextClearance()

        // A book lists its chapters; chapter 1 has no previous one.
        scrollTo(hasText("Псалтирь"))
        rule.tap("Псалтирь")
        // "12" appears in the chapter grid once the Psalter's chapter list has loaded.
        rule.waitForText("12")
        scrollTo(hasText("151"))
        scrollTo(hasText("1"))
        // tap matches the exact text, so "1" does not pick 10, 12 or 151.
        rule.tap("1")
        rule.waitForText("1.  Блажен муж")
        rule.waitForText("1/151")
        rule.onNode(hasText("‹ Назад")).assertIsNotEnabled()
        rule.onNode(hasText("Далее ›")).assertIsEnabled()
        // Still disabled in a new chapter: the largest size was kept.
        rule.onNode(hasText("А+")).assertIsNotEnabled()
        rule.tap("А−")
        // One step down enables "А+" again.
        rule.onNode(hasText("А+")).assertIsEnabled()
    }

    @Test
    fun kathismas() {
        openBible()
        tapContaining("Чтение Псалтири по кафизмам")
        // Kathismas run from 1 to 20, shown as "1/20" once one is open.
        rule.waitForText("Кафизма 1")
        scrollTo(hasText("Кафизма 20"))
        scrollTo(hasText("Кафизма 1"))
        rule.tap("Кафизма 1")
        rule.waitForText("1:1.  Блажен муж")
        rule.waitForText("1/20")
        // Kathisma 1 runs to the end of Psalm 8.
        scrollTo(hasText("8:10.", substring = true))
        rule.waitForText("8:10.  Господи, Боже наш!")
    }

    private fun openBible() {
        rule.tap("Книги")
        rule.tap("Библия")
    }

    /** Scrolls the screen's lazy list or grid until the node shows. */
    private fun scrollTo(node: SemanticsMatcher) = rule.onNode(hasScrollToNodeAction()).performScrollToNode(node)

    private fun tapContaining(text: String) {
        val node = hasText(text, substring = true) and hasClickAction()
        // Waits up to 10 seconds, then clicks the first match through its click action.
        rule.waitUntil(10_000) { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(node)[0].performSemanticsAction(SemanticsActions.OnClick)
    }
}
