package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.usericon.UserIconEditorRoute

/**
 * Destination content for the user icon editor. It supplies only a back action, and popBackStack's
 * Boolean result is dropped.
 */
internal class UserIconEditorRouteEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The callback is kept in the composition so it stays the same instance across recompositions
        // Only a different navController object, not an equal one, replaces the cached lambda.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        UserIconEditorRoute(onBack = onBack)
    }
}
