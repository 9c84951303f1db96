/*
 * Shows the reading screen, from which the whole chapter can be opened or the stack popped.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.bible.ReadingRoute

internal class ReadingEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        ReadingRoute(
            onWholeChapter = { book, chapter ->
                navController.navigate(Routes.bibleChapter(book, chapter))
            },
            onBack = { navController.popBackStack() },
        )
    }
}
