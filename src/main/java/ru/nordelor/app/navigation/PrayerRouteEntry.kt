package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.prayer.PrayerRoute

/**
 * Destination content for a single prayer. It offers going back and opening the user prayer
 * editor.
 */
internal class PrayerRouteEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each callback is kept in the composition so it stays the same instance across recompositions
        // A new lambda is built on first composition or when navController is a different instance
        // than last time.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // This is cached separately from onBack, and it is rebuilt under the same navController check.
        val onOpenUserPrayerEditor: (Long) -> Unit = remember(navController) {
            // The callback's Long is forwarded by name as the iconId argument of
            // Routes.userPrayerEditor.
            { iconId: Long -> navController.navigate(Routes.userPrayerEditor(iconId = iconId)) }
        }
        PrayerRoute(onBack = onBack, onAddPrayer = onOpenUserPrayerEditor)
    }
}
