/*
 * Builds a drawing modifier that paints three layers in order: the skin's gradient, a texture
 * picked by skin.backdrop, and a vignette on top. drawWithCache makes the fiber paths and their
 * alphas once per cache build and reuses them on every draw. The same noise object is handed to
 * the wood painter for plank shading.
 */
package ru.nordelor.app.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.theme.Backdrop
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.NordelorSkin
import ru.nordelor.app.core.util.FlickerNoise

/**
 * Full-screen backdrop: the skin's vertical gradient, its wood or velvet
 * texture and a vignette. The fiber paths are built once per draw cache.
 */
@Composable
fun Modifier.backdrop(skin: NordelorSkin = LocalSkin.current): Modifier =
    drawWithCache {
        val noise = FlickerNoise(seed = 2581)
        val w = size.width
        val h = size.height
        val bowScale = 26.dp.toPx()
        // Each fiber's x is fbm times width, its bow is (fbm - 0.5) times 26dp, and its alpha is
        // 0.030 + fbm * 0.090. For example, fbm 0.5 gives bow 0 and alpha 0.075.
        val fibers = (0 until 150).map { k ->
            val x = noise.fbm(k * 11.3f, 1) * w
            val bow = (noise.fbm(k * 4.7f, 1) - 0.5f) * bowScale
            Path().apply {
                moveTo(x, -10f)
                // The path starts 10px above the top and ends 10px below the bottom, so the stroke
                // ends lie off-screen. It bends by the full bow at mid-height and ends shifted by
                // 0.3 of it.
                quadraticTo(x + bow, h * 0.5f, x + 0.3f * bow, h + 10f)
            } to (0.030f + noise.fbm(k * 7.1f, 1) * 0.090f)
        }
        onDrawBehind {
            drawRect(
                Brush.verticalGradient(listOf(skin.backdropTop, skin.backdropBottom))
            )
            when (skin.backdrop) {
                Backdrop.WOOD -> drawWood(noise, fibers)
                Backdrop.VELVET -> drawVelvet()
            }
            // Vignette darkening the edges over the texture.
            drawRect(
                Brush.radialGradient(
                    0.5f to Color.Transparent,
                    1f to Color.Black.copy(0.6f),
                    center = Offset(size.width / 2f, size.height * 0.42f),
                    radius = size.maxDimension * 0.72f,
                )
            )
        }
    }

private fun DrawScope.drawWood(noise: FlickerNoise, fibers: List<Pair<Path, Float>>) {
    val plank = 108.dp.toPx()
    var x = 0f
    var i = 0
    // Planks 108dp wide tile from x=0 until the width is covered, so the last one may run past the
    // right edge. A 360dp width gives planks at 0, 108, 216 and 324dp.
    while (x < size.width) {
        val shade = noise.fbm(i * 3.7f, 2)
        drawRect(Color.Black.copy(0.06f + shade * 0.13f), Offset(x, 0f), Size(plank, size.height))
        drawLine(
            Color.Black.copy(0.45f), Offset(x, 0f), Offset(x, size.height),
            strokeWidth = 1.4f.dp.toPx(),
        )
        x += plank
        i++
    }
    // Fibers are drawn after the planks so they sit over the plank shading and seams.
    fibers.forEach { (path, alpha) ->
        drawPath(
            path, Color.Black.copy(alpha), style = Stroke(1.6f.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}

private fun DrawScope.drawVelvet() {
    val band = size.width * 0.55f
    // Five bands, k from -1 to 3, each 0.55 of the width. Starting at minus one band covers the
    // left edge, because each gradient runs diagonally from (start, 0) to (start + band, height).
    for (k in -1 until 4) {
        val start = k * band
        drawRect(
            Brush.linearGradient(
                0f to Color.White.copy(0f),
                0.5f to Color(0xFF3A6AB0).copy(0.10f),
                1f to Color.White.copy(0f),
                start = Offset(start, 0f),
                end = Offset(start + band, size.height),
            )
        )
    }
}
