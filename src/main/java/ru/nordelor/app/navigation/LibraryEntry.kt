/*
 * Hosts the library screen and maps its three callbacks to navigation: a prayer id or a category
 * id goes to its own route, and the icon editor goes to an argument-free route.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.library.LibraryRoute

internal class LibraryEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Each click pushes a new destination onto the stack.
        LibraryRoute(
            onPrayerClick = { id -> navController.navigate(Routes.prayer(id)) },
            onCategoryClick = { id -> navController.navigate(Routes.category(id)) },
            onIconEditorClick = { navController.navigate(Routes.iconEditor()) },
        )
    }
}
