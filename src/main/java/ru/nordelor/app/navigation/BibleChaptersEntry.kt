/*
 * Shows one Bible book's chapter list; tapping a chapter navigates to it, using the book id taken
 * from the entry's arguments.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.bible.BibleChaptersRoute

internal class BibleChaptersEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Null arguments give book 1, but a bundle that lacks the key gives 0, because
        // Bundle.getInt defaults to 0.
        val bookId = entry.arguments?.getInt("bookId") ?: 1
        BibleChaptersRoute(
            onChapter = { chapter ->
                navController.navigate(Routes.bibleChapter(bookId, chapter))
            },
            onBack = { navController.popBackStack() },
        )
    }
}
