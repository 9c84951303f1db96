package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.category.CategoryRoute

/**
 * Destination content for a category. It opens a prayer by id or goes back.
 */
internal class CategoryRouteEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each callback is kept in the composition so it stays the same instance across recompositions
        // Only a different navController object rebuilds the lambda. Otherwise the stored instance is
        // reused and the route sees a stable callback.
        val onOpenPrayer: (Long) -> Unit = remember(navController) { { id: Long -> navController.navigate(Routes.prayer(id)) } }
        // popBackStack returns a Boolean that is dropped here, which keeps the lambda's type
        // as () -> Unit.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        CategoryRoute(onOpenPrayer = onOpenPrayer, onBack = onBack)
    }
}
