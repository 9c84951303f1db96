package ru.nordelor.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.startup.InitializationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.robolectric.Robolectric

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * Launches MainActivity as a device does: Android creates the manifest's startup provider (which
 * initialises WorkManager) before the app runs, and Robolectric creates no providers itself.
 */
fun appRule(): AppRule {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.nordelor.app.androidx-startup")
    return createAndroidComposeRule<MainActivity>()
}

/**
 * Waits until a node matching [matcher] shows, as the data arrives from the database; with the
 * clock stepped by hand, it steps it a frame at a time meanwhile.
 */
fun AppRule.see(matcher: SemanticsMatcher, timeoutMs: Long = 30_000) = try {
    waitUntil(timeoutMs) {
        if (!mainClock.autoAdvance) mainClock.advanceTimeByFrame()
        onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }
} catch (e: Throwable) { println("DEBUG waiting for $matcher\n" + onRoot().printToString(Int.MAX_VALUE)); throw e }

/** Waits until a node with [text] (or a part of it) shows. */
fun AppRule.waitForText(text: String, substring: Boolean = true, timeoutMs: Long = 30_000) =
    see(hasText(text, substring), timeoutMs)

/** Waits until no node holds [text]. */
fun AppRule.gone(text: String) = waitUntil(30_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

/** Taps the clickable node holding [text] or described by it. */
fun AppRule.tap(text: String): SemanticsNodeInteraction {
    val node = (hasText(text) or hasContentDescription(text)) and hasClickAction()
    see(node)
    // The click goes to the node itself: a touch at its centre could land on the bottom bar over it.
    return onAllNodes(node)[0].performSemanticsAction(SemanticsActions.OnClick)
        // With the clock stepped by hand, the screen transition is played through here.
        .also { if (!mainClock.autoAdvance) mainClock.advanceTimeBy(1_500) }
}

/** Types [text] into the field labelled [label]. */
fun AppRule.type(label: String, text: String) = onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

/**
 * Runs [block] with the Compose clock stepped by hand: the candle and the glowing cross draw every
 * frame for ever, so Compose never idles on their screens.
 */
fun AppRule.withClockByHand(block: () -> Unit) {
    mainClock.autoAdvance = false
    try { block() } finally { mainClock.autoAdvance = true }
}
