package ru.nordelor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.nordelor.app.presentation.profile.ProfileRoute

/**
 * Destination content for the profile screen. It wires eight navigation callbacks, and each one is
 * remembered in its own group.
 */
internal class ProfileRouteEntry(
    private val navController: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C224@10389L45,225@10472L47,226@10555L45,227@10634L42,228@10713L45,229@10790L48,230@10870L40,231@10943L41,223@10341L661:NordelorNav.kt#ejqyqv")
        if (isTraceInProgress()) {
            traceEventStart(-1534189186, changed, -1, "ru.nordelor.app.navigation.NordelorNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NordelorNav.kt:223)")
        }
        // Each callback is kept in the composition so it stays the same instance across recompositions
        composer.startReplaceGroup(966271504)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidPrayer = composer.changedInstance(navController)
        val cachedPrayer = composer.rememberedValue()
        val onOpenPrayer: (Long) -> Unit
        // The cast holds because the only value this group ever stores is the (Long) -> Unit
        // lambda written below.
        if (!invalidPrayer && cachedPrayer !== Composer.Empty) {
            onOpenPrayer = cachedPrayer as (Long) -> Unit
        } else {
            // The id goes to Routes.prayer unchanged. For example, 42 opens whatever route
            // Routes.prayer(42) builds.
            onOpenPrayer = { id: Long -> navController.navigate(Routes.prayer(id)) }
            composer.updateRememberedValue(onOpenPrayer)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966274162)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidUserPrayers = composer.changedInstance(navController)
        val cachedUserPrayers = composer.rememberedValue()
        val onOpenUserPrayers: () -> Unit
        if (!invalidUserPrayers && cachedUserPrayers !== Composer.Empty) {
            onOpenUserPrayers = cachedUserPrayers as () -> Unit
        } else {
            // These are plain string routes, and navigate throws if no destination known to this
            // navController matches the string.
            onOpenUserPrayers = { navController.navigate("user_prayers") }
            composer.updateRememberedValue(onOpenUserPrayers)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966276816)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidUserIcons = composer.changedInstance(navController)
        val cachedUserIcons = composer.rememberedValue()
        val onOpenUserIcons: () -> Unit
        if (!invalidUserIcons && cachedUserIcons !== Composer.Empty) {
            onOpenUserIcons = cachedUserIcons as () -> Unit
        } else {
            onOpenUserIcons = { navController.navigate("user_icons") }
            composer.updateRememberedValue(onOpenUserIcons)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966279341)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidTemples = composer.changedInstance(navController)
        val cachedTemples = composer.rememberedValue()
        val onOpenTemples: () -> Unit
        if (!invalidTemples && cachedTemples !== Composer.Empty) {
            onOpenTemples = cachedTemples as () -> Unit
        } else {
            onOpenTemples = { navController.navigate("temples") }
            composer.updateRememberedValue(onOpenTemples)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966281872)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidRecordings = composer.changedInstance(navController)
        val cachedRecordings = composer.rememberedValue()
        val onOpenRecordings: () -> Unit
        if (!invalidRecordings && cachedRecordings !== Composer.Empty) {
            onOpenRecordings = cachedRecordings as () -> Unit
        } else {
            onOpenRecordings = { navController.navigate("recordings") }
            composer.updateRememberedValue(onOpenRecordings)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966284339)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidCross = composer.changedInstance(navController)
        val cachedCross = composer.rememberedValue()
        val onOpenCross: () -> Unit
        if (!invalidCross && cachedCross !== Composer.Empty) {
            onOpenCross = cachedCross as () -> Unit
        } else {
            onOpenCross = { navController.navigate("cross") }
            composer.updateRememberedValue(onOpenCross)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966286891)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidAbout = composer.changedInstance(navController)
        val cachedAbout = composer.rememberedValue()
        val onOpenAbout: () -> Unit
        if (!invalidAbout && cachedAbout !== Composer.Empty) {
            onOpenAbout = cachedAbout as () -> Unit
        } else {
            onOpenAbout = { navController.navigate("about") }
            composer.updateRememberedValue(onOpenAbout)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(966289228)
        sourceInformation(composer, "CC(remember):NordelorNav.kt#9igjgp")
        val invalidBackup = composer.changedInstance(navController)
        val cachedBackup = composer.rememberedValue()
        val onOpenBackup: () -> Unit
        if (!invalidBackup && cachedBackup !== Composer.Empty) {
            onOpenBackup = cachedBackup as () -> Unit
        } else {
            onOpenBackup = { navController.navigate("backup") }
            composer.updateRememberedValue(onOpenBackup)
        }
        composer.endReplaceGroup()

        // modifier is the ninth parameter, after eight callbacks, so the default mask 0x100 (bit
        // 8) marks it as taking its default. The null passed here is not used.
        ProfileRoute(onOpenPrayer = onOpenPrayer, onOpenUserPrayers = onOpenUserPrayers, onOpenUserIcons = onOpenUserIcons, onOpenTemples = onOpenTemples, onOpenRecordings = onOpenRecordings, onOpenCross = onOpenCross, onOpenAbout = onOpenAbout, onOpenBackup = onOpenBackup, modifier = null, composer, (0 shl 3), 0x000100)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
