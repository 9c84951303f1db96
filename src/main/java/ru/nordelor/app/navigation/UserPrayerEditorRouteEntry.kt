package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.userprayer.UserPrayerEditorRoute

/**
 * Destination content for the user prayer editor. Each time the entry composes, the host calls it
 * with the back-stack entry.
 */
internal class UserPrayerEditorRouteEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The callback is kept in the composition so it stays the same instance across recompositions
        // A new lambda is built on first composition, or when navController is a different instance.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        UserPrayerEditorRoute(onDone = onBack)
    }
}
