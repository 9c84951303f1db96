/*
 * Builds the prayer-picker screen for the navigation host, giving PrayerPickerRoute one callback
 * that navigates to the route built from the chosen prayer id.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.prayer.PrayerPickerRoute

/**
 * Тело маршрута prayer_picker — выбор молитвы. По выбору уходим на
 * Routes.prayer(id).
 */
class NordelorNavHostPrayerContent(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // This is remembered against navController, so the callback keeps its identity across
        // recompositions and is rebuilt only when the controller instance changes.
        val onPrayerSelected = remember(navController) {
            { id: Long -> navController.navigate(Routes.prayer(id)) }
        }
        PrayerPickerRoute(onPrayerSelected = onPrayerSelected)
    }
}
