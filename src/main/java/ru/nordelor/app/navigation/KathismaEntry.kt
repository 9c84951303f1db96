/*
 * Renders the single-kathisma screen; its only wired action is back, which pops the shared
 * navigation controller so the previous destination shows again.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.bible.KathismaRoute

internal class KathismaEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        KathismaRoute(onBack = { navController.popBackStack() })
    }
}
