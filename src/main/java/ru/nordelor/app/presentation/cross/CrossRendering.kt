/*
 * Draws a glowing cross on a Compose canvas through DrawScope extensions that share the colour
 * constants below. The volume pass fills the silhouette path, adds a central glow, darkens the
 * edges and can overlay an expanding ring. Halo and bloom add soft light around a centre and along
 * the outline. Embers draw particles from a glow state. The breath argument scales the alpha
 * values of these passes.
 */
package ru.nordelor.app.presentation.cross

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.abs

/* Цвета света креста: ядро, тёплый, янтарный, глубокий янтарь, угольки. */
val CORE = Color(0xFFFFF3D2)
val WARM = Color(0xFFFFC46B)
val AMBER = Color(0xFFE08A2B)
val DEEP = Color(0xFF8A4A12)
val EMBER = Color(0xFFFFD9A0)

/** Объём: заливка внутри силуэта + свечение в центре + затемнение по краям + волна от центра. */
internal fun DrawScope.drawCrossVolume(parts: CrossGeometry.Parts, breath: Float, sweep: Float) {
    val bounds = parts.silhouette.getBounds()
    // The x comes from the beam's centre and the y from the main part's centre, which gives the
    // point where the two parts cross.
    val center = Offset(parts.beam.center.x, parts.main.center.y)
    // The diagonal runs from the bounds' top-left corner to their bottom-right, so the fill shades
    // from CORE down to DEEP.
    val field = Brush.linearGradient(
        colors = listOf(CORE, WARM, AMBER, DEEP),
        start = Offset(bounds.left, bounds.top),
        end = Offset(bounds.right, bounds.bottom)
    )
    clipPath(parts.silhouette) {
        // The alpha is capped at 1, so any breath above about 1.064 no longer brightens the fill.
        drawRect(field, topLeft = Offset(bounds.left, bounds.top), size = bounds.size, alpha = (0.94f * breath).coerceAtMost(1f))
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(CORE.copy(alpha = 0.45f), Color.Transparent),
                center = center,
                radius = parts.height * 0.42f
            ),
            radius = parts.height * 0.42f,
            center = center,
            blendMode = BlendMode.Plus
        )
        // Inside the clip only the inner half of each stroke shows, so the two strokes darken the
        // edges inward.
        drawPath(
            parts.silhouette,
            DEEP.copy(alpha = 0.75f),
            style = Stroke(width = parts.height * 0.030f)
        )
        drawPath(
            parts.silhouette,
            DEEP.copy(alpha = 0.55f),
            style = Stroke(width = parts.height * 0.014f)
        )
        // Кольцо света, расходящееся от центра; отрицательный sweep отключает его.
        if (sweep >= 0f) {
            val maxRadius = parts.height * 0.80f
            val ringWidth = parts.height * 0.11f
            val current = sweep * maxRadius
            // The stops are clamped so they stay strictly increasing. With height 100 and sweep
            // 0.5, the ring centre is at 0.5, the trailing stop at 29/80 = 0.3625 and the leading
            // stop at 51/80 = 0.6375, with alpha 0.25. At sweep 0, the centre clamps to 0.001 and
            // the trailing stop clamps to 0.
            val ringCenter = (current / maxRadius).coerceIn(0.001f, 0.999f)
            val trailingStop = ((current - ringWidth) / maxRadius).coerceIn(0f, ringCenter - 0.001f)
            val leadingStop = ((current + ringWidth) / maxRadius).coerceIn(ringCenter + 0.001f, 1f)
            drawCircle(
                brush = Brush.radialGradient(
                    colorStops = arrayOf(
                        0f to Color.Transparent,
                        trailingStop to Color.Transparent,
                        ringCenter to CORE.copy(alpha = (1f - sweep) * 0.50f),
                        leadingStop to Color.Transparent,
                        1f to Color.Transparent
                    ),
                    center = center,
                    radius = maxRadius
                ),
                radius = maxRadius,
                center = center,
                blendMode = BlendMode.Plus
            )
        }
    }
    // This rim is drawn outside the clip, so its full width stays visible across the outline.
    drawPath(
        parts.silhouette,
        CORE.copy(alpha = breath * 0.32f),
        style = Stroke(width = parts.height * 0.004f),
        blendMode = BlendMode.Plus
    )
}

/** Мягкий тёплый ореол. */
internal fun DrawScope.drawHalo(center: Offset, radius: Float, breath: Float) {
    // With additive blending, the circles stack, and the smallest, brightest one sits where all
    // three overlap.
    listOf(
        1f to AMBER.copy(alpha = 0.055f * breath),
        0.58f to WARM.copy(alpha = 0.085f * breath),
        0.32f to CORE.copy(alpha = 0.130f * breath)
    ).forEach { (factor, color) ->
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(color, Color.Transparent),
                center = center,
                radius = radius * factor
            ),
            radius = radius * factor,
            center = center,
            blendMode = BlendMode.Plus
        )
    }
}

/** Контурный свет, не затемняющий внутренность. */
internal fun DrawScope.drawBloom(parts: CrossGeometry.Parts, breath: Float) {
    // The strokes go from wide and faint to narrow and brighter. Plus blending only adds light,
    // and because these strokes are not clipped, the glow spreads to both sides of the outline.
    listOf(
        parts.height * 0.075f to 0.045f,
        parts.height * 0.042f to 0.070f,
        parts.height * 0.022f to 0.100f,
        parts.height * 0.010f to 0.150f
    ).forEach { (width, alpha) ->
        drawPath(
            parts.silhouette,
            WARM.copy(alpha = alpha * breath),
            style = Stroke(width = width),
            blendMode = BlendMode.Plus
        )
    }
}

/** Угольки: ближе к центру ярче, к краям тусклее. */
internal fun DrawScope.drawEmbers(glow: CrossGlowState, center: Offset) {
    // Only the indices of x are used, so alpha, y and size must be at least as long as x.
    for (i in glow.x.indices) {
        val alpha = glow.alpha[i]
        if (alpha <= 0f) continue
        // The x and y values are fractions of the canvas size.
        val location = Offset(glow.x[i] * size.width, glow.y[i] * size.height)
        // Only horizontal distance is used. An ember half a canvas width from centre gets 1 − 0.7
        // = 0.3, which is raised to the 0.35 floor.
        val proximity = (1f - abs(location.x - center.x) / size.width * 1.4f).coerceIn(0.35f, 1f)
        drawCircle(
            EMBER.copy(alpha = alpha * proximity),
            radius = glow.size[i],
            center = location,
            blendMode = BlendMode.Plus
        )
    }
}
