/*
 * Gives the prayer reader screen its only navigation action, back, which pops the top entry off
 * the controller's back stack and is remembered per controller so recomposition reuses the same
 * callback.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.books.PrayerReaderRoute

internal class PrayerReaderDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
        PrayerReaderRoute(
            onBack = onBackClick,
        )
    }
}
