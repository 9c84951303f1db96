/*
 * Drives navigation for the user icon list. Editing an existing icon and adding a new one both go
 * to the icon editor route, and back pops the stack; UserIconListRoute receives these callbacks.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.usericon.UserIconListRoute

internal class UserIconListDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val onEditClick = remember(navController) { { id: Long -> navController.navigate(Routes.iconEditor(id)) } }
        // Adding calls Routes.iconEditor with no id, while editing passes the chosen icon's id.
        val onAddClick = remember(navController) { { navController.navigate(Routes.iconEditor()) } }
        val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
        UserIconListRoute(
            onEditClick = onEditClick,
            onAddClick = onAddClick,
            onBackClick = onBackClick,
        )
    }
}
