/*
 * Draws decorative gold framing for Compose UI: a bitmap frame with gems laid over padded content,
 * two centered divider lines, and a lighter stroked border modifier. OrnamentalFrame loads six
 * drawable bitmaps and turns the two edge images into tiling shader brushes. A Canvas drawn after
 * the content then paints the edges, the corners over them, and each GemSpec through drawGem,
 * which builds its shades with lighten and darken. The dividers take gold tones from LocalSkin,
 * while the filigree border uses the fixed theme golds and builds its gradient and curl path once
 * per size inside drawWithCache.
 */
package ru.nordelor.app.core.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.nordelor.app.R
import ru.nordelor.app.core.ui.theme.Gold
import ru.nordelor.app.core.ui.theme.GoldHighlight
import ru.nordelor.app.core.ui.theme.GoldShadow
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Pearl
import ru.nordelor.app.core.ui.theme.Ruby
import ru.nordelor.app.core.ui.theme.Sapphire

/**
 * Орнаментальная рамка: растровые углы и кромки поверх содержимого,
 * плюс самоцветы в заданных долях размера.
 */
@Composable
fun OrnamentalFrame(
    modifier: Modifier = Modifier,
    thickness: Dp = 30.dp,
    gems: List<GemSpec> = DefaultGems,
    sparkle: Float = 1f,
    content: @Composable BoxScope.() -> Unit
) {
    // All four corners are positioned from the top-left bitmap's width and height, so the other
    // corners line up only when they share its size.
    val cornerTl = ImageBitmap.imageResource(R.drawable.ornament_corner_tl)
    val cornerTr = ImageBitmap.imageResource(R.drawable.ornament_corner_tr)
    val cornerBl = ImageBitmap.imageResource(R.drawable.ornament_corner_bl)
    val cornerBr = ImageBitmap.imageResource(R.drawable.ornament_corner_br)
    val edgeH = ImageBitmap.imageResource(R.drawable.ornament_edge_h)
    val edgeV = ImageBitmap.imageResource(R.drawable.ornament_edge_v)

    // Keyed on the bitmap, so each brush is rebuilt only when its image changes. The horizontal
    // edge repeats along x and clamps along y, and the vertical edge does the reverse.
    val hBrush = remember(edgeH) { ShaderBrush(ImageShader(edgeH, TileMode.Repeated, TileMode.Clamp)) }
    val vBrush = remember(edgeV) { ShaderBrush(ImageShader(edgeV, TileMode.Clamp, TileMode.Repeated)) }

    // The content box comes before the Canvas, so the frame paints over the content. Thickness
    // only sets the padding: with the default 30dp, content sits 42dp in from each side, while the
    // drawn frame keeps the bitmaps' own pixel size.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Контент — отступ = толщина рамки + воздух
        Box(Modifier.fillMaxSize().padding(thickness + 12.dp)) { content() }

        Canvas(Modifier.fillMaxSize()) {
            // Horizontal edges are inset by the corner width, and vertical edges by the corner
            // height.
            val cornerLen = cornerTl.width.toFloat()
            val ch = cornerTl.height.toFloat()
            val hh = edgeH.height.toFloat()
            val ww = edgeV.width.toFloat()
            // Each edge spans the gap between corners. For example, width 300px with 64px corners
            // gives a 172px edge. The length clamps to 0 when the frame is narrower than two
            // corners.
            // Рёбра по периметру, между углами
            translate(left = cornerLen, top = 0f) {
                // Drawing at Offset.Zero inside translate moves the shader too, so the tile
                // pattern starts at each edge's own origin.
                drawRect(hBrush, topLeft = Offset.Zero,
                    size = Size((size.width - 2 * cornerLen).coerceAtLeast(0f), hh))
            }
            // Shifted up by the edge height, so the bottom strip sits flush with the canvas
            // bottom.
            translate(left = cornerLen, top = size.height - hh) {
                drawRect(hBrush, topLeft = Offset.Zero,
                    size = Size((size.width - 2 * cornerLen).coerceAtLeast(0f), hh))
            }
            translate(left = 0f, top = ch) {
                drawRect(vBrush, topLeft = Offset.Zero,
                    size = Size(ww, (size.height - 2 * ch).coerceAtLeast(0f)))
            }
            // Shifted left by the edge width, so the right strip sits flush with the canvas right
            // side.
            translate(left = size.width - ww, top = ch) {
                drawRect(vBrush, topLeft = Offset.Zero,
                    size = Size(ww, (size.height - 2 * ch).coerceAtLeast(0f)))
            }
            // Углы
            drawImage(cornerTl, topLeft = Offset(0f, 0f))
            // Corners are drawn after the edges so they cover the edge ends. They are placed at
            // fixed pixel size and are not scaled with the frame.
            drawImage(cornerTr, topLeft = Offset(size.width - cornerLen, 0f))
            drawImage(cornerBl, topLeft = Offset(0f, size.height - ch))
            drawImage(cornerBr, topLeft = Offset(size.width - cornerLen, size.height - ch))
            // Маленькие самоцветы на фиксированных точках
            gems.forEach { gem ->
                val cx = gem.xFraction * size.width
                // Positions are fractions of the whole canvas. For example, xFraction 0.085 on a
                // 400px-wide frame gives cx = 34px.
                val cy = gem.yFraction * size.height
                drawGem(Offset(cx, cy), gem.radius.toPx(), gem.color, sparkle)
            }
        }
    }
}

/**
 * The fractions are expected in 0..1 of the frame size. The radius is the stone itself; its
 * setting ring reaches 1.25 times that radius.
 */
data class GemSpec(
    val xFraction: Float,
    val yFraction: Float,
    val radius: Dp,
    val color: Color
)

/**
 * The pairs are mirrored: 0.085/0.915 and 0.030/0.970 each sum to 1, so the eight gems sit
 * symmetrically about both centre lines.
 */
val DefaultGems = listOf(
    // Верхний край
    GemSpec(0.085f, 0.055f, 7.dp, Ruby),
    GemSpec(0.915f, 0.055f, 7.dp, Ruby),
    // Нижний край
    GemSpec(0.085f, 0.945f, 7.dp, Ruby),
    GemSpec(0.915f, 0.945f, 7.dp, Ruby),
    // Левая/правая боковины
    GemSpec(0.030f, 0.330f, 6.dp, Sapphire),
    GemSpec(0.970f, 0.330f, 6.dp, Sapphire),
    GemSpec(0.030f, 0.670f, 6.dp, Pearl),
    GemSpec(0.970f, 0.670f, 6.dp, Pearl)
)

/**
 * Paints four layers in order: a dark setting disc, a gold ring outline at the same radius, the
 * gradient stone, and an additive highlight. For example, radius 14px gives a 17.5px setting and a
 * gradient centred 3.5px left and 4.2px up, spanning 18.2px. Sparkle is clamped to 0..1 and scaled
 * by 0.55, so 0 hides the highlight and 1 gives alpha 0.55.
 */
fun DrawScope.drawGem(center: Offset, radius: Float, color: Color, sparkle: Float) {
    // базовое кольца-оправы
    drawCircle(color = color.darken(0.6f), radius = radius * 1.25f, center = center)
    drawCircle(
        color = GoldHighlight.copy(alpha = 0.8f),
        radius = radius * 1.25f,
        center = center,
        style = Stroke(width = 1.2f)
    )
    // сам камень
    drawCircle(
        brush = Brush.radialGradient(
            0f to color.lighten(0.35f),
            0.55f to color,
            1f to color.darken(0.35f),
            center = center - Offset(radius * 0.25f, radius * 0.3f),
            radius = radius * 1.3f
        ),
        radius = radius,
        center = center
    )
    // sparkle
    drawCircle(
        color = Color.White.copy(alpha = sparkle.coerceIn(0f, 1f) * 0.55f),
        radius = radius * 0.22f,
        center = center - Offset(radius * 0.34f, radius * 0.38f),
        blendMode = BlendMode.Plus
    )
}

/**
 * Both helpers blend toward white or black by f, where 0 leaves the color unchanged and 1 gives
 * pure white or black; darken(0.6f) keeps 40% of the original.
 */
fun Color.lighten(f: Float): Color = lerp(this, Color.White, f)
fun Color.darken(f: Float): Color = lerp(this, Color.Black, f)

/** Декоративная линия с ромбом посередине плашки. */
@Composable
fun LozengeDivider(modifier: Modifier = Modifier) {
    val skin = LocalSkin.current
    Box(
        modifier
            .fillMaxWidth()
            .height(14.dp)
            .drawWithCache {
                // Built in the cache block, so the brush is recreated only when the size changes.
                // It fades from transparent ends to gold at the centre.
                val lineBrush = Brush.horizontalGradient(
                    0f to Color.Transparent, 0.5f to skin.gold, 1f to Color.Transparent
                )
                onDrawBehind {
                    val cy = size.height / 2f
                    val gap = 12.dp.toPx()
                    // Each half-line stops gap short of the centre. At density 1 on a 300px width,
                    // the lines span 0..138 and 162..300, leaving room for the 8px-wide diamond at
                    // 146..154.
                    drawRect(lineBrush, topLeft = Offset(0f, cy - 0.5f), size = Size(size.width / 2f - gap, 1f))
                    drawRect(lineBrush, topLeft = Offset(size.width / 2f + gap, cy - 0.5f), size = Size(size.width / 2f - gap, 1f))
                    val r = 4.dp.toPx()
                    val cx = size.width / 2f
                    val path = Path().apply {
                        // The vertices run top, right, bottom and left, forming a diamond of
                        // half-diagonal r.
                        moveTo(cx, cy - r); lineTo(cx + r, cy); lineTo(cx, cy + r); lineTo(cx - r, cy); close()
                    }
                    drawPath(path = path, color = skin.goldHighlight)
                }
            }
    )
}

/**
 * Ornate section divider: short gold hairlines
 * with a four-point cross in the center.
 */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    val skin = LocalSkin.current
    Box(
        modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .height(10.dp)
            .drawWithCache {
                onDrawBehind {
                    val cy = size.height / 2f
                    val cx = size.width / 2f
                    // The hairlines cover only the middle 36% of the width. At density 1 on a
                    // 500px width, half is 90 and gap is 10, giving lines at 160..240 and
                    // 260..340.
                    val half = size.width * 0.18f
                    val gap = 10.dp.toPx()
                    val line = skin.gold.copy(alpha = 0.75f)
                    // hairlines with center gap
                    drawLine(line, Offset(cx - half, cy), Offset(cx - gap, cy), strokeWidth = 1.2f)
                    drawLine(line, Offset(cx + gap, cy), Offset(cx + half, cy), strokeWidth = 1.2f)
                    // 4-point cross
                    val r = 4.5f.dp.toPx()
                    // Cross arms extend r each way with round caps, and the centre dot has radius
                    // 0.45r.
                    drawLine(skin.goldHighlight, Offset(cx - r, cy), Offset(cx + r, cy), strokeWidth = 2f, cap = StrokeCap.Round)
                    drawLine(skin.goldHighlight, Offset(cx, cy - r), Offset(cx, cy + r), strokeWidth = 2f, cap = StrokeCap.Round)
                    drawCircle(skin.goldHighlight, radius = r * 0.45f, center = Offset(cx, cy))
                }
            }
    )
}

/** Тонкая золотая обводка с закрученными завитками по углам.
 *  Лёгкая альтернатива полной OrnamentalFrame. */
fun Modifier.goldFiligreeBorder(
    width: Dp = 3.dp,
    cornerLength: Dp = 22.dp,
    intensity: Float = 1f
): Modifier = this.drawWithCache {
    val strokePx = width.toPx()
    val cl = cornerLength.toPx()
    // Insetting by half the stroke keeps the centred stroke inside the bounds instead of clipping
    // its outer half.
    val inset = strokePx / 2f
    val rect = Rect(
        inset, inset,
        size.width - inset, size.height - inset
    )
    // Filigree gradient: shadow→gold→highlight→gold→shadow→gold along the diagonal
    val brush = Brush.linearGradient(
        0f to GoldShadow,
        0.18f to Gold,
        0.34f to GoldHighlight,
        0.52f to Gold,
        0.78f to GoldShadow,
        1f to Gold,
        start = Offset.Zero,
        end = Offset(size.width, size.height)
    )
    val path = Path()
    // A cornerLength of zero or less leaves the path empty, so only the rectangle is drawn.
    if (cl > 0f) {
        // Небольшие закрученные уголки
        val corners = listOf(
            Triple(rect.left, rect.top, Pair(1f, 1f)),
            Triple(rect.right, rect.top, Pair(-1f, 1f)),
            Triple(rect.left, rect.bottom, Pair(1f, -1f)),
            Triple(rect.right, rect.bottom, Pair(-1f, -1f))
        )
        // The sign pair points inward from each corner. Each corner gets two mirrored curves, one
        // from the horizontal side and one from the vertical side. For example, top-left at (1.5,
        // 1.5) with cl 22 starts at (23.5, 1.5), bends through control (9.2, 1.5) and ends at
        // (1.5, 9.2).
        corners.forEach { (cx, cy, sign) ->
            val (dx, dy) = sign
            path.moveTo(cx + dx * cl, cy)
            path.quadraticTo(cx + dx * cl * 0.35f, cy, cx, cy + dy * cl * 0.35f)
            path.moveTo(cx, cy + dy * cl)
            path.quadraticTo(cx, cy + dy * cl * 0.35f, cx + dx * cl * 0.35f, cy)
        }
    }
    // The content is drawn first, so the border sits on top of it. The curls use 85% of the
    // clamped intensity alpha and 70% of the stroke width.
    onDrawWithContent {
        drawContent()
        val a = intensity.coerceIn(0f, 1f)
        drawRect(brush = brush, topLeft = rect.topLeft, size = rect.size, alpha = a, style = Stroke(strokePx))
        drawPath(path, color = GoldHighlight, alpha = a * 0.85f, style = Stroke(strokePx * 0.7f, cap = StrokeCap.Round))
    }
}
