/*
 * Reads the section key from the back stack entry's arguments and builds two callbacks for
 * PrayerSectionRoute: one opens a prayer entry within that section, the other goes back.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.books.PrayerSectionRoute

internal class PrayerSectionDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val key = entry.arguments?.getString("sectionKey").orEmpty()
        // The key is a remember key alongside navController, so opening a different section
        // rebuilds the lambda instead of reusing one that captured the previous key.
        val onEntryClick = remember(navController, key) {
            { entryId: String -> navController.navigate(Routes.prayerEntry(key, entryId)) }
        }
        val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
        PrayerSectionRoute(
            onEntryClick = onEntryClick,
            onBackClick = onBackClick,
        )
    }
}
