/*
 * Checks that tapping a seeded category opens a lazy grid showing each subcategory's caption
 * followed by its icons' names, in sort order. The expected list is built from SeedData. The grid
 * is then scrolled one index at a time, and the first text of every visible cell is collected in
 * the order it appears.
 */
package ru.nordelor.app.presentation.category

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.data.local.SeedData
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    @get:Rule val rule = appRule()

    @Test
    fun categoryOpensWithItsIconsBySubcategory() {
        // first throws if no seeded category has this title, so the test fails before any UI step.
        val category = SeedData.categories.first { it.titleRu == "Пресвятая Богородица" }
        // Each subcategory's caption, then its icons, in the seeded order.
        val expected = SeedData.subcategories.filter { it.categoryId == category.id }.sortedBy { it.sortOrder }
            .flatMap { sub -> SeedData.icons.filter { it.subcategoryId == sub.id }.map { it.name }.let { if (it.isEmpty()) it else listOf(sub.name) + it } }
        // A subcategory with no icons adds nothing, not even its caption: captions A with icons a1
        // and a2, then B with none, give [A, a1, a2].
        rule.waitForText(category.titleRu)
        rule.tap(category.titleRu)
        rule.waitForText(expected.first())
        // The grid is lazy: step through it and note each cell's first text in order.
        val grid = rule.onNode(hasScrollToIndexAction())
        // A LinkedHashSet keeps first-seen order and drops the repeats that overlapping scroll
        // positions produce; two equal captions or names in the seed would collapse too and make
        // the lists differ.
        val shown = LinkedHashSet<String>()
        // Scrolling once per expected index brings every cell into view at least once.
        expected.indices.forEach { i ->
            grid.performScrollToIndex(i)
            grid.fetchSemanticsNode().children.mapNotNullTo(shown) { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        }
        assertEquals(expected, shown.toList())
    }
}
