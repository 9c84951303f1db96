/*
 * Wires the calendar screen's prayer, feasts and scripture actions to navigation by turning each
 * into a navigate call on the shared controller and passing those callbacks to CalendarRoute.
 */
package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.nordelor.app.core.util.ReadingRefs
import ru.nordelor.app.presentation.calendar.CalendarRoute

internal class CalendarDestination(
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val onPrayerClick = remember(navController) { { id: Long -> navController.navigate(Routes.prayer(id)) } }
        val onFeastsClick = remember(navController) { { navController.navigate("feasts") } }
        // The passage's five fields go to Routes.reading by position: book, start chapter, start
        // verse, end chapter, end verse. Swapping any two would pass the wrong bound without a
        // compile error, since all of them are plain values.
        val onReadingClick = remember(navController) {
            { passage: ReadingRefs.Passage ->
                navController.navigate(
                    Routes.reading(
                        passage.bookId,
                        passage.fromChapter,
                        passage.fromVerse,
                        passage.toChapter,
                        passage.toVerse,
                    ),
                )
            }
        }
        CalendarRoute(
            onPrayerClick = onPrayerClick,
            onFeastsClick = onFeastsClick,
            onScriptureClick = onReadingClick,
        )
    }
}
