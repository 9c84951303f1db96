package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.category.CategoryRoute

/**
 * Destination content for a category. It opens a prayer by id or goes back.
 */
internal class CategoryRouteEntry(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C241@11312L45,242@11388L32,240@11263L175:NordelorNav.kt#ejqyqv")
        if (isTraceInProgress()) {
            traceEventStart(755287231, changed, -1, "ru.nordelor.app.navigation.NordelorNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NordelorNav.kt:240)")
        }
        // Each callback is kept in the composition so it stays the same instance across recompositions
        composer.startReplaceGroup(966301040)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        // changedInstance compares by identity, so only a different navController object rebuilds
        // the lambda. Otherwise the stored instance is reused and the route sees a stable
        // callback.
        val invalidPrayer = composer.changedInstance(navController)
        val cachedPrayer = composer.rememberedValue()
        val onOpenPrayer: (Long) -> Unit
        if (!invalidPrayer && cachedPrayer !== Composer.Empty) {
            onOpenPrayer = cachedPrayer as (Long) -> Unit
        } else {
            onOpenPrayer = { id: Long -> navController.navigate(Routes.prayer(id)) }
            composer.updateRememberedValue(onOpenPrayer)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966303459)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidBack = composer.changedInstance(navController)
        val cachedBack = composer.rememberedValue()
        val onBack: () -> Unit
        if (!invalidBack && cachedBack !== Composer.Empty) {
            onBack = cachedBack as () -> Unit
        } else {
            // popBackStack returns a Boolean that is dropped here, which keeps the lambda's type
            // as () -> Unit.
            onBack = { navController.popBackStack() }
            composer.updateRememberedValue(onBack)
        }
        composer.endReplaceGroup()

        // The default mask 0x4 sets bit 2, the position of modifier after onOpenPrayer and onBack,
        // so the default modifier replaces the null.
        CategoryRoute(onOpenPrayer = onOpenPrayer, onBack = onBack, modifier = null, composer, (0 shl 3), 0x000004)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
