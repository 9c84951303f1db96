package ru.nordelor.app.presentation.prayer.candle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.random.Random
import ru.nordelor.app.core.util.FlickerNoise

/**
 * Живое состояние свечи: мерцание и колебание пламени, догорание и искры.
 * Слои свечи читают [frame] при рисовании, чтобы перерисовываться каждый кадр.
 */
class CandleState(seed: Int) {
    private val noise = FlickerNoise(seed)
    private val random = Random(seed)
    private var time = 0f
    private var litSeconds = 0f

    var frame by mutableLongStateOf(0L); private set
    /** Сила света 0..1: растёт, пока свеча горит, и гаснет, когда её погасили. */
    var intensity by mutableFloatStateOf(0f); private set
    /** Насколько свеча догорела, 0..1. */
    var burn by mutableFloatStateOf(0f); private set
    /** Наклон пламени у основания и у кончика, около −1..1. */
    var sway by mutableFloatStateOf(0f); private set
    var swayTip by mutableFloatStateOf(0f); private set
    /** Неизменный для свечи узор потёков воска. */
    val grain: Float = random.nextFloat()

    val emberCount = 6
    /** Искры: смещение от основания пламени в пикселях, радиус и прозрачность. */
    val emberX = FloatArray(emberCount)
    val emberY = FloatArray(emberCount)
    val emberR = FloatArray(emberCount)
    val emberAlpha = FloatArray(emberCount)

    /** Секунды горения за это посещение. */
    val secondsForProgress: Long get() = litSeconds.toLong()

    fun advance(deltaSeconds: Float, lit: Boolean) {
        // As in CrossGlowState, a stalled frame advances at most 0.1 s.
        val dt = deltaSeconds.coerceIn(0f, 0.1f)
        time += dt
        frame++
        if (lit) {
            litSeconds += dt
            burn = (litSeconds / FULL_BURN_SECONDS).coerceAtMost(1f)
        }
        val target = if (lit) 0.82f + 0.36f * (noise.fbm(time * 2.7f, 3) - 0.5f) else 0f
        intensity = (intensity + (target - intensity) * (dt * 5f).coerceAtMost(1f)).coerceIn(0f, 1f)
        sway = (noise.fbm(time * 0.8f + 11f, 2) - 0.5f) * 2f
        swayTip = (noise.fbm(time * 2.1f + 37f, 2) - 0.5f) * 2f
        for (i in 0 until emberCount) {
            emberY[i] -= dt * (24f + 10f * i)
            emberX[i] += sway * dt * 8f
            emberAlpha[i] = (emberAlpha[i] - dt * 0.45f).coerceAtLeast(0f)
            if (lit && emberAlpha[i] <= 0f && random.nextFloat() < dt * 1.5f) {
                emberX[i] = (random.nextFloat() - 0.5f) * 10f
                emberY[i] = -random.nextFloat() * 20f
                emberR[i] = 1.5f + random.nextFloat() * 2f
                emberAlpha[i] = 0.5f + random.nextFloat() * 0.4f
            }
        }
    }

    private companion object {
        /** Свеча догорает за сорок минут. */
        const val FULL_BURN_SECONDS = 40f * 60f
    }
}

/** Запускает покадровую жизнь свечи, пока владелец жизненного цикла в состоянии RESUMED. */
@Composable
fun rememberCandleState(seed: Int, lit: Boolean): CandleState {
    val state = remember(seed) { CandleState(seed) }
    val isLit by rememberUpdatedState(lit)
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(state, owner) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            var last = 0L
            while (true) withFrameNanos { now ->
                if (last != 0L) state.advance((now - last) / 1_000_000_000f, isLit)
                last = now
            }
        }
    }
    return state
}
