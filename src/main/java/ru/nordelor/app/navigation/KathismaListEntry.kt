/*
 * Shows the kathisma list and turns a selection into navigation to that kathisma's route, while
 * back pops the stack.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.bible.KathismaListRoute

internal class KathismaListEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        KathismaListRoute(
            onKathisma = { id ->
                navController.navigate(Routes.kathisma(id))
            },
            onBack = { navController.popBackStack() },
        )
    }
}
