/*
 * Simulates drifting particles, a slow breathing pulse and a periodic sweep in normalized
 * coordinates, and drives them from Compose frame callbacks. CrossGlowState keeps particles in
 * parallel arrays that callers read directly. advance moves the particles each frame and respawns
 * any that leave the top or fade out. rememberCrossGlowState keeps one state per seed and calls
 * advance with the time between frames only while the lifecycle is RESUMED.
 */
package ru.nordelor.app.presentation.cross

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.sin
import kotlin.random.Random
import ru.nordelor.app.core.util.FlickerNoise

/** Физика эфирных частиц и мягкого свечения. */
class CrossGlowState(seed: Int = 802_901, private val capacity: Int = 90) {
    private val random = Random(seed)
    private val noise = FlickerNoise(seed)
    private var time = 0f
    var breath by mutableFloatStateOf(1f); private set
    var sweep by mutableFloatStateOf(0f); private set
    val x = FloatArray(capacity)
    val y = FloatArray(capacity)
    val size = FloatArray(capacity)
    val alpha = FloatArray(capacity)
    private val speed = FloatArray(capacity)
    private val drift = FloatArray(capacity)
    private val phase = FloatArray(capacity)

    init { repeat(capacity) { spawn(it, true) } }

    fun advance(deltaSeconds: Float) {
        // Clamping to 0.1 s keeps a long gap between frames from moving particles a large distance
        // in one step.
        val dt = deltaSeconds.coerceIn(0f, 0.1f); time += dt
        breath = 0.93f + 0.045f * ((sin(time * 0.22f) * 0.5f) + 0.5f) + 0.035f * noise.fbm(time * 0.13f, 3)
        // sweep rises from 0 to 1 over the first 9 s of each 14 s cycle, then stays at -1 for the
        // last 5 s. For example, time 18 gives p = 4/9.
        val period = 14f; val p = (time % period) / 9f; sweep = if (p <= 1f) p else -1f
        for (i in 0 until capacity) {
            y[i] -= speed[i] * dt
            x[i] += sin(time * 0.6f + phase[i]) * drift[i] * dt
            alpha[i] -= dt * 0.02f
            // A particle is replaced in place once it passes just above the top edge or its alpha
            // runs out.
            if (y[i] < -0.05f || alpha[i] <= 0f) spawn(i)
        }
    }
    private fun spawn(i: Int, initial: Boolean = false) {
        // Initial spawns spread y over the whole height. Later spawns start at 1.05, just below
        // the bottom edge, so they rise into view.
        x[i] = random.nextFloat(); y[i] = if (initial) random.nextFloat() else 1.05f; size[i] = 0.6f + random.nextFloat() * 1.8f
        alpha[i] = 0.05f + random.nextFloat() * 0.22f; speed[i] = 0.012f + random.nextFloat() * 0.03f
        drift[i] = 0.004f + random.nextFloat() * 0.012f; phase[i] = random.nextFloat() * 6.283f
    }
}

/** Запускает покадровую анимацию, пока владелец жизненного цикла находится в состоянии RESUMED. */
@Composable fun rememberCrossGlowState(seed: Int = 802_901): CrossGlowState {
    val state = remember(seed) { CrossGlowState(seed) }
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(state, owner) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Because last is reset on every resume, the first frame only records a timestamp, so
            // paused time is never passed to advance.
            var last = 0L
            while (true) withFrameNanos { now ->
                if (last != 0L) state.advance((now - last) / 1_000_000_000f)
                last = now
            }
        }
    }
    return state
}
