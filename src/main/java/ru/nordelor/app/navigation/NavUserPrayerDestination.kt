/*
 * Shows the list of the user's prayers as a navigation destination, routing both opening and
 * creating a prayer to the editor route, and popping itself on back.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.presentation.userprayer.UserPrayerListRoute

class NavUserPrayerDestination(private val navController: NavHostController) {
    @Composable operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        UserPrayerListRoute(
            onOpen = { id -> navController.navigate(Routes.userPrayerEditor(id)) },
            onCreate = { navController.navigate(Routes.userPrayerEditor()) },
            onBack = { navController.popBackStack() },
        )
    }
}
