package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.prayer.PrayerRoute

/**
 * Destination content for a single prayer. It offers going back and opening the user prayer
 * editor.
 */
internal class PrayerRouteEntry(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C406@18615L32,407@18683L122,405@18573L250:NordelorNav.kt#ejqyqv")
        if (isTraceInProgress()) {
            traceEventStart(1005069779, changed, -1, "ru.nordelor.app.navigation.NordelorNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NordelorNav.kt:405)")
        }
        // Each callback is kept in the composition so it stays the same instance across recompositions
        composer.startReplaceGroup(966534723)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        // A new lambda is built on first composition, when nothing is stored yet, or when
        // navController is a different instance than last time.
        val invalidBack = composer.changedInstance(navController)
        val cachedBack = composer.rememberedValue()
        val onBack: () -> Unit
        if (!invalidBack && cachedBack !== Composer.Empty) {
            onBack = cachedBack as () -> Unit
        } else {
            onBack = { navController.popBackStack() }
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceGroup()

        // This is kept in its own group so it is cached separately from onBack, and it is rebuilt
        // under the same navController check.
        composer.startReplaceGroup(966536989)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidEditor = composer.changedInstance(navController)
        val cachedEditor = composer.rememberedValue()
        val onOpenUserPrayerEditor: (Long) -> Unit
        if (!invalidEditor && cachedEditor !== Composer.Empty) {
            onOpenUserPrayerEditor = cachedEditor as (Long) -> Unit
        } else {
            // The callback's Long is forwarded by name as the iconId argument of
            // Routes.userPrayerEditor.
            onOpenUserPrayerEditor = { iconId: Long -> navController.navigate(Routes.userPrayerEditor(iconId = iconId)) }
            composer.updateRememberedValue(onOpenUserPrayerEditor)
        }
        composer.endReplaceGroup()

        // The default mask 0x4 sets bit 2, the position of modifier after the two callbacks, so
        // the null here gives way to the default.
        PrayerRoute(onBack = onBack, onOpenUserPrayerEditor = onOpenUserPrayerEditor, modifier = null, composer, (0 shl 3), 0x000004)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
