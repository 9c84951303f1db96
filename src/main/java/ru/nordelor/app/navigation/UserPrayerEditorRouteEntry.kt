package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.userprayer.UserPrayerEditorRoute

/**
 * Destination content for the user prayer editor. Each time the entry composes, the host calls it
 * with the composer and the change flags.
 */
internal class UserPrayerEditorRouteEntry(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C389@17959L32,389@17928L64:NordelorNav.kt#ejqyqv")
        // Trace start and trace end sit behind the same check, so they always come in pairs.
        if (isTraceInProgress()) {
            traceEventStart(721084241, changed, -1, "ru.nordelor.app.navigation.NordelorNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NordelorNav.kt:389)")
        }
        // The callback is kept in the composition so it stays the same instance across recompositions
        composer.startReplaceGroup(966513731)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalid = composer.changedInstance(navController)
        val cached = composer.rememberedValue()
        val onBack: () -> Unit
        // On first composition rememberedValue returns Composer.Empty. In that case, or when
        // navController is a different instance, a new lambda is built and stored.
        if (!invalid && cached !== Composer.Empty) {
            onBack = cached as () -> Unit
        } else {
            onBack = { navController.popBackStack() }
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceGroup()
        UserPrayerEditorRoute(onBack = onBack, modifier = null, composer, (0 shl 3), 0x000002)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
