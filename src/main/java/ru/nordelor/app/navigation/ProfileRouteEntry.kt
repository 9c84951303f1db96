package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.profile.ProfileRoute

/**
 * Destination content for the profile screen. It wires eight navigation callbacks, and each one is
 * remembered on its own.
 */
internal class ProfileRouteEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each callback is kept in the composition so it stays the same instance across recompositions
        // The id goes to Routes.prayer unchanged. For example, 42 opens whatever route
        // Routes.prayer(42) builds.
        val onOpenPrayer: (Long) -> Unit = remember(navController) { { id: Long -> navController.navigate(Routes.prayer(id)) } }
        // These are plain string routes, and navigate throws if no destination known to this
        // navController matches the string.
        val onOpenUserPrayers: () -> Unit = remember(navController) { { navController.navigate("user_prayers") } }
        val onOpenUserIcons: () -> Unit = remember(navController) { { navController.navigate("user_icons") } }
        val onOpenTemples: () -> Unit = remember(navController) { { navController.navigate("temples") } }
        val onOpenRecordings: () -> Unit = remember(navController) { { navController.navigate("recordings") } }
        val onOpenCross: () -> Unit = remember(navController) { { navController.navigate("cross") } }
        val onOpenAbout: () -> Unit = remember(navController) { { navController.navigate("about") } }
        val onOpenBackup: () -> Unit = remember(navController) { { navController.navigate("backup") } }
        ProfileRoute(onOpenPrayer = onOpenPrayer, onOpenUserPrayers = onOpenUserPrayers, onOpenUserIcons = onOpenUserIcons, onOpenTemples = onOpenTemples, onOpenRecordings = onOpenRecordings, onOpenCross = onOpenCross, onOpenAbout = onOpenAbout, onOpenBackup = onOpenBackup)
    }
}
