/*
 * Renders the Bible chapter screen for a back-stack entry and wires its back action to the shared
 * navigation controller.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.bible.BibleChapterRoute

internal class BibleChapterEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Back pops one destination off the stack, so the screen that navigated here shows again.
        BibleChapterRoute(
            onBack = { navController.popBackStack() },
        )
    }
}
