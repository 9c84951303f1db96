/*
 * Opens the glowing cross from the profile and draws the whole window into bitmaps to compare
 * them. The centre pixel must be strongly red, two captures with no clock change must be
 * identical, and two seconds on the main clock must change the image. It then opens the about
 * screen and comes back.
 */
package ru.nordelor.app.presentation.cross

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.nordelor.app.appRule
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText
import ru.nordelor.app.withClockByHand

/**
 * Native graphics mode makes Robolectric rasterise real pixels, which the colour and sameAs checks
 * depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlowingCrossTest {
    @get:Rule val rule = appRule()

    @Test
    fun glowingCrossAndAbout() {
        rule.tap("Профиль")
        rule.waitForText("Избранные образы")
        rule.withClockByHand {
            rule.tap("Светящийся крест")
            val first = screen()
            // The middle of the window falls on the cross's upright, lit warm against the black.
            assertTrue("the cross glows", Color.red(first.getPixel(first.width / 2, first.height / 2)) > 128)
            assertTrue("an unchanged clock draws the same frame", first.sameAs(screen()))
            // Two seconds on the Compose main clock must change at least one pixel of the drawn
            // frame.
            rule.mainClock.advanceTimeBy(2_000)
            assertFalse("the glow moves with the clock", first.sameAs(screen()))
            rule.tap("Назад")
            rule.waitForText("Избранные образы")
        }
        rule.tap("О приложении")
        rule.waitForText("Синодальный перевод")
        rule.tap("Назад")
        rule.waitForText("Избранные образы")
    }

    /** What the window shows now, drawn into a bitmap. */
    private fun screen(): Bitmap {
        // decorView spans the whole window and must already be laid out: with a zero width or
        // height, createBitmap throws.
        val view = rule.activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }
    }
}
