/*
 * Shows the glowing cross screen as a navigation destination; its only exit is a back action that
 * pops the top entry off the held controller's back stack.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.cross.GlowingCrossRoute

class NavGlowingCrossDestination(private val navController: NavHostController) {
    @Composable operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The screen gets just a back callback, so it cannot open other destinations.
        GlowingCrossRoute(
            onBack = { navController.popBackStack() },
        )
    }
}
