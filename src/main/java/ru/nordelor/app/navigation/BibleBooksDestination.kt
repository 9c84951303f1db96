/*
 * Connects the Bible books screen to navigation. It builds click callbacks that push chapter-list,
 * single-chapter or kathisma destinations onto the controller's back stack, or pop it for back,
 * and hands them to BibleBooksRoute.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.bible.BibleBooksRoute

internal class BibleBooksDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // Remembered against navController, so the same lambda instance survives recomposition and
        // is rebuilt only when the controller changes.
        val onBookClick = remember(navController) {
            { bookId: Int -> navController.navigate(Routes.bibleChapters(bookId)) }
        }
        val onChapterClick = remember(navController) {
            { bookId: Int, chapter: Int -> navController.navigate(Routes.bibleChapter(bookId, chapter)) }
        }
        val onKathismaClick = remember(navController) { { navController.navigate("kathisma") } }
        val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
        BibleBooksRoute(
            onBook = onBookClick,
            onVerse = onChapterClick,
            onKathismas = onKathismaClick,
            onBack = onBackClick,
        )
    }
}
