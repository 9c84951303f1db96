package ru.nordelor.app

import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** README's start command: launches MainActivity under Robolectric and prints what the first screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @get:Rule val rule = appRule()

    @Test
    fun start() {
        rule.waitForText("Святая Троица")
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }
}
