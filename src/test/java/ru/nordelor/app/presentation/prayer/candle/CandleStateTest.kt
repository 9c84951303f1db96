package ru.nordelor.app.presentation.prayer.candle

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CandleStateTest {

    @Test
    fun onlyLitTimeCountsAndBurnsTheCandle() {
        val candle = CandleState(seed = 7)
        // 90 s lit at 20 frames a second, then a minute put out.
        repeat(1800) { candle.advance(0.05f, lit = true) }
        assertTrue(candle.intensity > 0.5f)
        repeat(1200) { candle.advance(0.05f, lit = false) }
        assertEquals(90L, candle.secondsForProgress)
        assertTrue(candle.burn > 0f && candle.burn < 1f)
        assertEquals(0f, candle.intensity, 0.01f)
        // A stalled frame of ten seconds counts as one tenth of a second.
        candle.advance(10f, lit = true)
        assertEquals(90L, candle.secondsForProgress)
        // The state writes queued Compose's apply notice on the main looper: deliver it before the
        // test ends, or the cleared looper leaves it stuck for the Compose tests after this one.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
