/*
 * Draws a glowing cross on a full-screen black canvas, with a back button in the top-left corner.
 * rememberCrossGlowState supplies the animated breath and sweep values. CrossGeometry.parts lays
 * out the cross from the canvas centre and size. The draw calls then paint the halo, the bloom,
 * the cross body and the embers in that order, each layer over the ones before it.
 */
package ru.nordelor.app.presentation.cross

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.RoundGoldButton
import ru.nordelor.app.core.ui.theme.LocalSkin

/** Светящийся крест на чёрном фоне. */
@Composable
fun GlowingCrossRoute(onBack: () -> Unit) {
    val glow = rememberCrossGlowState()
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        Canvas(Modifier.fillMaxSize()) {
            // Reading breath and sweep here redraws the canvas on every frame the state advances.
            val breath = glow.breath
            // The layout is rebuilt on every draw from the current size, so it follows any resize
            // of the canvas.
            val parts = CrossGeometry.parts(center, size)
            // The x of the beam's centre and the y of the main bar's centre give the point where
            // the bars cross. The halo is centred there with a radius of 0.9 × the cross height.
            val crossing = Offset(parts.beam.center.x, parts.main.center.y)
            drawHalo(crossing, parts.height * 0.9f, breath)
            drawBloom(parts, breath)
            drawCrossVolume(parts, breath, glow.sweep)
            drawEmbers(glow, center)
        }
        // The button is declared after the canvas, so it is drawn on top. statusBarsPadding keeps
        // it clear of the status bar.
        RoundGoldButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(14.dp),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад", tint = LocalSkin.current.gold)
        }
    }
}
