/*
 * Builds the books screen for the navigation host by wrapping BooksRoute and turning its three
 * callbacks into navController.navigate calls. Each callback is remembered with navController as
 * the key, so BooksRoute gets the same lambda instances on every recomposition until the
 * controller changes.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.books.BooksRoute

/**
 * Тело маршрута books — корневой список книг. Выбор раздела ведёт на
 * Routes.prayerSection, выбор записи — на Routes.prayerEntry, а переход
 * к Писанию — на маршрут bible.
 */
class NordelorNavHostBooksContent(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Keying remember on navController keeps the lambda stable across recompositions, and a
        // new controller instance produces a new lambda.
        val onSectionSelected = remember(navController) {
            { section: String -> navController.navigate(Routes.prayerSection(section)) }
        }
        val onEntrySelected = remember(navController) {
            { section: String, entry: String ->
                navController.navigate(Routes.prayerEntry(section, entry))
            }
        }
        val onBibleClick = remember(navController) {
            { navController.navigate("bible") }
        }
        BooksRoute(
            onSectionSelected = onSectionSelected,
            onEntrySelected = onEntrySelected,
            onBibleClick = onBibleClick,
        )
    }
}
