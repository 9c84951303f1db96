@file:JvmName("CrossGlowStateKt")

package ru.nordelor.app.presentation.cross

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Запускает покадровую анимацию, пока владелец жизненного цикла находится в состоянии RESUMED. */
@Composable fun rememberCrossGlowState(seed: Int = 802_901): CrossGlowState {
    // Keyed by seed, so a new seed builds fresh particles.
    val state = remember(seed) { CrossGlowState(seed) }
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(state, owner) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // This resets on every resume, so the first frame after a pause only records its
            // timestamp instead of advancing by the whole paused time.
            var last = 0L
            while (true) withFrameNanos { now ->
                if (last != 0L) state.advance((now - last) / 1_000_000_000f)
                last = now
            }
        }
    }
    return state
}
