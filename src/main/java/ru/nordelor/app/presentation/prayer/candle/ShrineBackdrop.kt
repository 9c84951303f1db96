package ru.nordelor.app.presentation.prayer.candle

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import kotlin.math.sin

private val WallWarm = Color(0xFF2A1608)
private val Glow = Color(0xFFFFC46B)
private val GlowCore = Color(0xFFFFE7B8)

/**
 * Ночной храм в нижней части экрана: тёплые стены, светящийся контур храма,
 * пятно света на полу и клубы ладана.
 *
 * При [lit]=false или почти нулевой яркости свечи ничего не рисуется.
 */
@Composable
fun ShrineBackdrop(
    state: CandleState,
    lit: Boolean,
    modifier: Modifier = Modifier,
    /** Доля высоты, с которой начинается обстановка; выше — пусто. */
    topShare: Float = 0.66f,
) {
    Canvas(modifier = modifier) {
        // Чтение кадра: сцена перерисовывается на каждом кадре свечи.
        state.frame
        val intensity = if (lit) state.intensity else 0f
        // Every alpha in the scene is multiplied by intensity, so below this level nothing visible
        // would be drawn.
        if (intensity <= 0.01f) return@Canvas
        val top = size.height * topShare
        val band = size.height - top
        val cx = size.width / 2f
        // The floor line sits 24dp above the bottom edge.
        val floorY = size.height - 24.dp.toPx()

        clipRect(left = 0f, top = top, right = size.width, bottom = size.height) {
            drawWall(top, intensity)
            drawTemple(cx, top, band, intensity)
            drawFloorLight(cx, floorY, band, intensity)
        }
        // Incense is drawn outside the clip, so clouds can rise above top: they climb up to 0.42
        // of the height from floorY, while the band with the default topShare is only 0.34 of it.
        drawIncense(state, cx, floorY, intensity)
    }
}

/** Тёплые стены с затемнёнными краями — уходят в чёрное по бокам. */
private fun DrawScope.drawWall(top: Float, intensity: Float) {
    drawRect(
        brush = Brush.verticalGradient(
            0f to Color.Transparent,
            0.55f to WallWarm.copy(alpha = intensity * 0.5f),
            1f to WallWarm.copy(alpha = intensity * 0.85f),
            startY = top,
            endY = size.height,
        ),
        topLeft = Offset(0f, top),
        size = Size(size.width, size.height - top),
    )
    // Виньетка по бокам.
    drawRect(
        brush = Brush.horizontalGradient(
            0f to Color.Black.copy(alpha = 0.42f),
            0.22f to Color.Transparent,
            0.78f to Color.Transparent,
            1f to Color.Black.copy(alpha = 0.42f),
            startX = 0f,
        ),
        topLeft = Offset(0f, top),
        size = Size(size.width, size.height - top),
    )
}

/**
 * Фасад храма: силуэт с боковыми частями и центральным объёмом, кокошники,
 * ниши и окна, ступени, главы с крестами и входной портал. Всё рисуется
 * светящимися контурами [lightEdge] поверх лёгкой заливки силуэта.
 */
private fun DrawScope.drawTemple(
    cx: Float,
    top: Float,
    band: Float,
    intensity: Float,
) {
    val w = size.width
    val bottom = size.height

    // Полуширины боковых частей и центрального объёма, уровни кровли и цоколя.
    val frontOuter = w * 0.42f
    val frontInner = w * 0.19f
    val frontEave = bottom - band * 0.30f
    val frontRoof = bottom - band * 0.46f
    val plinth = bottom - band * 0.040f

    // Силуэт: боковые части, центральный объём и линия цоколя.
    val body = Path().apply {
        moveTo(cx - frontOuter, bottom)
        lineTo(cx - frontOuter, frontEave)
        lineTo(cx - frontInner, frontEave)
        lineTo(cx - frontInner, frontRoof)
        lineTo(cx + frontInner, frontRoof)
        lineTo(cx + frontInner, frontEave)
        lineTo(cx + frontOuter, frontEave)
        lineTo(cx + frontOuter, bottom)
        // A separate subpath keeps the plinth line from joining the outline. For the fill it
        // encloses no area, while the outline is closed along the bottom edge.
        moveTo(cx - frontOuter, plinth)
        lineTo(cx + frontOuter, plinth)
    }
    // Рельеф фасада.
    val relief = Path().apply {
        // кокошники над центральным объёмом
        gables(cx, frontInner, frontRoof, band, arches = 3)
        // кокошники над боковыми частями
        gables(cx - (frontOuter + frontInner) / 2f, (frontOuter - frontInner) / 2f, frontEave, band, arches = 2)
        // Centred midway between the inner and outer edges with half of the wing's width, the row
        // spans the wing exactly.
        gables(cx + (frontOuter + frontInner) / 2f, (frontOuter - frontInner) / 2f, frontEave, band, arches = 2)
        // ниши на боковых частях, окна по сторонам главной арки
        for (sx in floatArrayOf(-1f, 1f)) {
            val x = cx + sx * (frontOuter + frontInner) / 2f
            niche(x, plinth, w * 0.085f, band * 0.21f)
            window(cx + sx * w * 0.135f, plinth - band * 0.03f, w * 0.022f, band * 0.12f)
        }
        // ступени перед входом, нижняя шире верхней
        for (i in 0..2) {
            val inset = w * 0.10f + i * w * 0.022f
            // i = 0 is the highest and narrowest step (inset 0.10·w), and i = 2 is the lowest and
            // widest (0.144·w).
            val y = bottom - band * 0.015f - (2 - i) * band * 0.028f
            moveTo(cx - inset, y); lineTo(cx + inset, y)
        }
    }
    // Главы: центральная и по две с каждой стороны.
    val cupolas = Path().apply {
        cupola(cx, frontRoof, radius = w * 0.058f, drumHeight = band * 0.13f, domeRx = w * 0.082f, domeHeight = band * 0.19f, crossHeight = band * 0.12f)
        for (sx in floatArrayOf(-1f, 1f)) {
            // At 0.132·w plus a dome of 0.050·w the side domes end inside the central volume,
            // whose half-width is 0.19·w.
            cupola(cx + sx * w * 0.132f, frontRoof, radius = w * 0.034f, drumHeight = band * 0.085f, domeRx = w * 0.050f, domeHeight = band * 0.12f, crossHeight = band * 0.075f)
            cupola(cx + sx * w * 0.315f, frontEave, radius = w * 0.029f, drumHeight = band * 0.070f, domeRx = w * 0.043f, domeHeight = band * 0.10f, crossHeight = band * 0.065f)
        }
    }
    // Главная арка.
    val arch = Path().apply {
        val half = w * 0.085f
        val rise = bottom - band * 0.13f
        moveTo(cx - half, bottom)
        lineTo(cx - half, rise)
        // The arch's top is 0.245 of the band above the bottom.
        quadraticTo(cx, bottom - band * 0.36f, cx + half, rise)
        lineTo(cx + half, bottom)
    }

    // Лёгкая заливка силуэта и светящиеся контуры; рельеф приглушён.
    val bulk = Brush.verticalGradient(0f to Color.Transparent, 1f to Glow.copy(alpha = intensity * 0.045f), startY = top, endY = bottom)
    // Plus adds light to what is beneath it, so overlapping strokes and fills only brighten and
    // never darken the wall.
    drawPath(body, bulk, blendMode = BlendMode.Plus)
    lightEdge(body, top, bottom, intensity, thin = false)
    lightEdge(cupolas, top, bottom, intensity, thin = true)
    lightEdge(arch, top, bottom, intensity, thin = true)
    lightEdge(relief, top, bottom, intensity, thin = true, alphaScale = 0.78f)
}

/** Ряд из [arches] кокошников-дуг шириной 2×[halfWidth] над линией [base]. */
private fun Path.gables(
    cx: Float,
    halfWidth: Float,
    base: Float,
    band: Float,
    arches: Int,
) {
    // With arches = 0 the division gives infinity, but repeat then does nothing.
    val span = halfWidth * 2f / arches
    val rise = band * 0.045f
    repeat(arches) { i ->
        val left = cx - halfWidth + i * span
        moveTo(left, base)
        // A quadratic control point at 2·rise puts the top of the arc exactly rise above base,
        // which is band·0.045.
        quadraticTo(left + span / 2f, base - rise * 2f, left + span, base)
    }
}

private fun Path.niche(cx: Float, base: Float, halfWidth: Float, height: Float) {
    moveTo(cx - halfWidth, base)
    lineTo(cx - halfWidth, base - height * 0.55f)
    // The arc's top lands at 0.9·height above base.
    quadraticTo(cx, base - height * 1.25f, cx + halfWidth, base - height * 0.55f)
    lineTo(cx + halfWidth, base)
}

// ── Окно: арочный проём с вертикальным и горизонтальным переплётом ──────
private fun Path.window(
    cx: Float,
    base: Float,
    halfWidth: Float,
    height: Float,
) {
    moveTo(cx - halfWidth, base)
    lineTo(cx - halfWidth, base - height * 0.62f)
    // The arc's top lands at about 0.885·height above base.
    quadraticTo(cx, base - height * 1.15f, cx + halfWidth, base - height * 0.62f)
    lineTo(cx + halfWidth, base)
    moveTo(cx, base)
    lineTo(cx, base - height * 0.9f)
    moveTo(cx - halfWidth, base - height * 0.34f); lineTo(cx + halfWidth, base - height * 0.34f)
}

/**
 * Светящийся контур: широкий тёплый ореол и узкая яркая кромка, обе с
 * вертикальным градиентом, который к низу почти гаснет. [alphaScale]
 * приглушает второстепенные линии.
 */
private fun DrawScope.lightEdge(
    path: Path,
    top: Float,
    bottom: Float,
    intensity: Float,
    thin: Boolean,
    alphaScale: Float = 1f,
) {
    // Gradients end 10% of the band above the bottom. Below that the last stop is held, and its
    // alpha is not multiplied by scale, so the foot of every line fades to the same dim level.
    val end = bottom - (bottom - top) * 0.10f
    // Thin lines are dimmed to 85%, on top of alphaScale.
    val scale = (if (thin) 0.85f else 1f) * alphaScale
    // широкий тёплый ореол
    val outerBrush = Brush.verticalGradient(
        0f to Glow.copy(alpha = 0.22f * intensity * scale),
        0.55f to Glow.copy(alpha = 0.46f * intensity * scale),
        0.92f to Glow.copy(alpha = 0.64f * intensity * scale),
        1f to Glow.copy(alpha = intensity * 0.08f),
        startY = top, endY = end,
    )
    drawPath(
        path = path,
        brush = outerBrush,
        style = Stroke(width = (if (thin) 6f else 9f).dp.toPx()),
        blendMode = BlendMode.Plus,
    )
    // узкая яркая кромка
    val rimBrush = Brush.verticalGradient(
        0f to GlowCore.copy(alpha = 0.38f * intensity * scale),
        0.55f to GlowCore.copy(alpha = 0.72f * intensity * scale),
        0.92f to GlowCore.copy(alpha = 0.95f * intensity * scale),
        1f to GlowCore.copy(alpha = intensity * 0.12f),
        startY = top, endY = end,
    )
    drawPath(
        path = path,
        brush = rimBrush,
        style = Stroke(width = (if (thin) 1.4f else 1.8f).dp.toPx()),
        blendMode = BlendMode.Plus,
    )
}

/** Главка с крестом: барабан, луковичный купол, крест. */
private fun Path.cupola(
    cx: Float,
    base: Float,
    radius: Float,
    drumHeight: Float,
    domeRx: Float,
    domeHeight: Float,
    crossHeight: Float,
) {
    drum(this, cx, base, radius, drumHeight)
    val domeBase = base - drumHeight
    dome(this, cx, domeBase, domeRx, domeHeight)
    // The cross starts where the dome's tip is, at domeBase − domeHeight.
    cross(cx, domeBase - domeHeight - crossHeight, crossHeight)
}

private fun drum(path: Path, cx: Float, base: Float,
                         halfWidth: Float, height: Float) {
    path.moveTo(cx - halfWidth, base); path.lineTo(cx - halfWidth, base - height)
    path.moveTo(cx + halfWidth, base); path.lineTo(cx + halfWidth, base - height)
}

// Луковичный купол — две кубические кривые, бока выпирают за полуширину.
private fun dome(path: Path, cx: Float, base: Float,
                         halfWidth: Float, height: Float) {
    path.moveTo(cx - halfWidth, base)
    path.cubicTo(cx - halfWidth * 1.42f, base - height * 0.40f,
        cx - halfWidth * 0.52f, base - height * 0.74f, cx, base - height)
    path.cubicTo(cx + halfWidth * 0.52f, base - height * 0.74f,
        cx + halfWidth * 1.42f, base - height * 0.40f, cx + halfWidth, base)
}

// ── Православный крест: древко, короткая верхняя перекладина, основная
//    перекладина и скошенная нижняя ─────────────────────────────────────
private fun Path.cross(x: Float, top: Float, height: Float) {
    val halfWidth = height * 0.30f
    moveTo(x, top); lineTo(x, top + height)
    moveTo(x - halfWidth * 0.58f, top + height * 0.16f)
    lineTo(x + halfWidth * 0.58f, top + height * 0.16f)
    moveTo(x - halfWidth, top + height * 0.36f)
    lineTo(x + halfWidth, top + height * 0.36f)
    moveTo(x - halfWidth * 0.62f, top + height * 0.60f)
    // The right end sits lower than the left (0.70 against 0.60 of the height), which slants the
    // lower bar.
    lineTo(x + halfWidth * 0.62f, top + height * 0.70f)
}

/** Тёплое овальное пятно света на полу, гаснущее к краям. */
private fun DrawScope.drawFloorLight(
    cx: Float,
    floorY: Float,
    band: Float,
    intensity: Float,
) {
    // The oval is 1.04 of the width across. The gradient is circular with radius floorW, and the
    // oval only crops it vertically to 0.44 of the band.
    val floorW = size.width * 0.52f
    drawOval(
        brush = Brush.radialGradient(
            0f to Glow.copy(alpha = 0.28f * intensity),
            0.45f to Glow.copy(alpha = 0.10f * intensity),
            1f to Color.Transparent,
            center = Offset(cx, floorY),
            radius = floorW,
        ),
        topLeft = Offset(cx - floorW, floorY - band * 0.22f),
        size = Size(floorW * 2f, band * 0.44f),
        blendMode = BlendMode.Plus,
    )
}

/**
 * Ладан — три тёплых клуба, поднимающихся снизу вверх с лёгким
 * покачиванием в стороны.
 */
private fun DrawScope.drawIncense(
    state: CandleState,
    cx: Float,
    floorY: Float,
    intensity: Float,
) {
    // t grows by 1 every 60 frames of the candle.
    val t = state.frame / 60f
    repeat(3) { i ->
        val phase = (t * 0.055f + i * 0.34f) % 1f
        val y = floorY - size.height * phase * 0.42f
        // Sway is scaled by phase, so every cloud leaves from the centre and swings wider as it
        // rises.
        val drift = sin(t * 0.35f + i * 2.1f) * size.width * 0.07f * phase
        // Radius grows from 0.16 to 0.42 of the width over one cycle.
        val radius = size.width * (0.16f + 0.26f * phase)
        // плавные появление/сход — без мигания на границе потока частиц
        val fade = ((1f - phase) * phase * 4f).coerceIn(0f, 1f)
        val color = Glow.copy(alpha = 0.055f * intensity * fade)
        drawCircle(
            brush = Brush.radialGradient(
                0f to color,
                1f to Color.Transparent,
                center = Offset(cx + drift, y),
                radius = radius,
            ),
            center = Offset(cx + drift, y),
            radius = radius,
            blendMode = BlendMode.Plus,
        )
    }
}
