package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// The destinations of NordelorNavHost: each builds its entry class and calls it in the form that
// class declares, with the destination's back-stack entry.

/** Inside a composable destination the NavHost provides its back-stack entry as the owner. */
@Composable
private fun backStackEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

@Composable internal fun AnimatedContentScope.calendarScreen(navController: NavHostController) =
    with(CalendarDestination(navController)) { Content(backStackEntry()) }

@Composable internal fun AnimatedContentScope.libraryScreen(navController: NavHostController) =
    with(LibraryEntry(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.feastsScreen(navController: NavHostController) =
    NavFeastsDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.profileScreen(navController: NavHostController) =
    ProfileRouteEntry(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.categoryScreen(navController: NavHostController) =
    CategoryRouteEntry(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.prayerPickerScreen(navController: NavHostController) =
    with(NordelorNavHostPrayerContent(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.booksScreen(navController: NavHostController) =
    with(NordelorNavHostBooksContent(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.prayerbookScreen(navController: NavHostController) =
    with(PrayerSectionDestination(navController)) { Content(backStackEntry()) }

@Composable internal fun AnimatedContentScope.prayerbookEntryScreen(navController: NavHostController) =
    with(PrayerReaderDestination(navController)) { Content(backStackEntry()) }

@Composable internal fun AnimatedContentScope.userIconsScreen(navController: NavHostController) =
    with(UserIconListDestination(navController)) { Content(backStackEntry()) }

@Composable internal fun AnimatedContentScope.bibleScreen(navController: NavHostController) =
    with(BibleBooksDestination(navController)) { Content(backStackEntry()) }

@Composable internal fun AnimatedContentScope.bibleBookScreen(navController: NavHostController) =
    with(BibleChaptersEntry(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.bibleChapterScreen(navController: NavHostController) =
    with(BibleChapterEntry(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.kathismaScreen(navController: NavHostController) =
    with(KathismaListEntry(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.kathismaNumberScreen(navController: NavHostController) =
    with(KathismaEntry(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.readingScreen(navController: NavHostController) =
    with(ReadingEntry(navController)) { invoke(backStackEntry()) }

@Composable internal fun AnimatedContentScope.crossScreen(navController: NavHostController) =
    NavGlowingCrossDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.recordingsScreen(navController: NavHostController) =
    NavRecordingsDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.templesScreen(navController: NavHostController) =
    NavTempleMapDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.aboutScreen(navController: NavHostController) =
    NavAboutDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.backupScreen(navController: NavHostController) =
    NavBackupDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.userPrayersScreen(navController: NavHostController) =
    NavUserPrayerDestination(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.userPrayerScreen(navController: NavHostController) =
    UserPrayerEditorRouteEntry(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.iconEditorScreen(navController: NavHostController) =
    UserIconEditorRouteEntry(navController)(this, backStackEntry())

@Composable internal fun AnimatedContentScope.prayerScreen(navController: NavHostController) =
    PrayerRouteEntry(navController)(this, backStackEntry())
