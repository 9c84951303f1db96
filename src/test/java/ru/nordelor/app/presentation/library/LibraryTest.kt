/*
 * Walks every seeded category in sort order on the library screen. For each one it scrolls the
 * list to the row showing the category's title with its icon count, then to its first icon, and
 * waits until that icon's content description is in the tree.
 */
package ru.nordelor.app.presentation.library

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.nordelor.app.appRule
import ru.nordelor.app.data.local.SeedData
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule val rule = appRule()

    @Test
    fun startShowsCategoriesWithTheirIcons() {
        rule.waitForText("Святая Троица")
        rule.tap("Календарь")
        rule.waitForText("Праздники года")
        rule.tap("Иконостас")
        // The list is the only node with a vertical scroll range; onNode fails if there is none or
        // more than one.
        val list = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        SeedData.categories.sortedBy { it.sortOrder }.forEach { category ->
            val icons = SeedData.icons.filter { it.categoryId == category.id }
            // The category's row: its title, how many icons it holds, then its first icon, drawn.
            list.performScrollToNode(hasText(category.titleRu) and hasText("${icons.size} \u203A"))
            // icons.first() throws for a category with no seeded icons, so every category must
            // have at least one.
            list.performScrollToNode(hasContentDescription(icons.first().name))
            // Scrolling only brings the row into view; this wait polls until a node with the
            // icon's description exists.
            rule.waitUntil(10_000) {
                rule.onAllNodes(hasContentDescription(icons.first().name)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
