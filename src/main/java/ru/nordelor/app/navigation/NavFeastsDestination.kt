/*
 * Shows the feasts screen as a navigation destination that can push a prayer route for a chosen id
 * or pop itself off the controller's back stack.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.feasts.FeastsRoute

class NavFeastsDestination(private val navController: NavHostController) {
    @Composable operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        FeastsRoute(
            onPrayerClick = { id -> navController.navigate(Routes.prayer(id)) },
            onBack = { navController.popBackStack() },
        )
    }
}
