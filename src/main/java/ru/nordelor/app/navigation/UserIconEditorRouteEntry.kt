package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.usericon.UserIconEditorRoute

/**
 * Destination content for the user icon editor. It supplies only a back action, and popBackStack's
 * Boolean result is dropped.
 */
internal class UserIconEditorRouteEntry(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C397@18287L32,397@18258L62:NordelorNav.kt#ejqyqv")
        if (isTraceInProgress()) {
            traceEventStart(-1284406638, changed, -1, "ru.nordelor.app.navigation.NordelorNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NordelorNav.kt:397)")
        }
        // The callback is kept in the composition so it stays the same instance across recompositions
        composer.startReplaceGroup(966524227)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalid = composer.changedInstance(navController)
        val cached = composer.rememberedValue()
        val onBack: () -> Unit
        // changedInstance compares by identity, so only a different navController object, not an
        // equal one, replaces the cached lambda.
        if (!invalid && cached !== Composer.Empty) {
            onBack = cached as () -> Unit
        } else {
            onBack = { navController.popBackStack() }
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceGroup()
        // The default mask 0x2 sets bit 1, the position of modifier after onBack, so the route
        // uses its own default instead of the null.
        UserIconEditorRoute(onBack = onBack, modifier = null, composer, (0 shl 3), 0x000002)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
