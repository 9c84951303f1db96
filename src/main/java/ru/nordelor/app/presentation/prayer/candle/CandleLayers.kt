/*
 * Paints a candle scene on Compose canvases: a light overlay that adds warm light around a given
 * flame point, and a candle layer with wax body, drips, collar, wick, glow, flame and embers. All
 * animated values (intensity, burn, sway, swayTip, grain, ember arrays, frame) come from
 * CandleState and are read inside draw lambdas. On API 33+ the overlay runs an AGSL RuntimeShader
 * over the whole canvas; older devices get two radial gradients with the same radius formula and
 * cool tint. The candle layer draws the body first and returns before any light shapes when unlit;
 * nearly all light shapes use BlendMode.Plus, so they only brighten what is beneath.
 */
package ru.nordelor.app.presentation.prayer.candle

import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.theme.CandleAmber
import ru.nordelor.app.core.ui.theme.CandleBlue
import ru.nordelor.app.core.ui.theme.CandleCore
import ru.nordelor.app.core.ui.theme.CandleWarm

/**
 * Свет свечи поверх сцены: AGSL-шейдер на API 33+, иначе запасной путь на радиальных градиентах.
 */
@Composable
fun CandleLightOverlay(
    state: CandleState,
    flameOrigin: Offset,
    radiusPx: Float,
    modifier: Modifier = Modifier,
) {
    // TIRAMISU is API 33, where RuntimeShader exists; keeping the shader composable behind this
    // branch means older devices never touch that class.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        AgslLightOverlay(state, flameOrigin, radiusPx, modifier)
    } else {
        // Запасной путь для до-33: просто радиальным градиентом.
        GradientLightOverlay(state, flameOrigin, radiusPx, modifier)
    }
}

/**
 * Callers must guard the API level themselves, as CandleLightOverlay does with its SDK check.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
private fun AgslLightOverlay(
    state: CandleState,
    flameOrigin: Offset,
    radiusPx: Float,
    modifier: Modifier,
) {
    // The shader is compiled once per composition instance; each draw only mutates its uniforms.
    // The brush wraps that same object, so uniform updates made in the Canvas lambda reach the
    // brush.
    val shader = remember { RuntimeShader(CANDLE_LIGHT_AGSL) }
    val brush = remember(shader) { ShaderBrush(shader) }
    // setColorUniform takes ARGB ints; the cool colour matches the outer halo used by
    // GradientLightOverlay.
    val warmArgb = CandleWarm.toArgb()
    val coolArgb = Color(0xFF7A4A12).toArgb()

    Canvas(modifier) {
        @Suppress("UNUSED_EXPRESSION") state.frame // перечитывать на каждом кадре

        // Uniform names must match the declarations in CANDLE_LIGHT_AGSL exactly.
        shader.setFloatUniform("uOrigin", flameOrigin.x, flameOrigin.y)
        // For intensity 0 to 1 the radius scales from 0.88 to 1.10 of radiusPx; intensity 0.5
        // gives 0.99 × radiusPx.
        shader.setFloatUniform(
            "uRadius",
            radiusPx * (0.88f + 0.22f * state.intensity),
        )
        // The shader multiplies its falloff by this, so at full intensity the centre pixel gets (1
        // + 0.42) × 0.2 = 0.284 alpha.
        shader.setFloatUniform("uIntensity", 0.2f * state.intensity)
        // Time shifts the grain sample position each frame so the noise flickers; frame 60 gives
        // uTime 1.02.
        shader.setFloatUniform("uTime", state.frame * 0.0170f)
        shader.setColorUniform("uWarm", warmArgb)
        shader.setColorUniform("uCool", coolArgb)

        // With no size given, the rect covers the whole canvas, so the shader is evaluated for
        // every pixel and its output added on top.
        drawRect(brush = brush, blendMode = BlendMode.Plus)
    }
}

@Composable
private fun GradientLightOverlay(
    state: CandleState,
    flameOrigin: Offset,
    radiusPx: Float,
    modifier: Modifier,
) {
    // Uses the same cool tint as the shader path's uCool so both paths look alike.
    val cool = Color(0xFF7A4A12)
    // Запасной путь без шейдера: просто радиальным градиентом.
    Canvas(modifier) {
        @Suppress("UNUSED_EXPRESSION") state.frame // перечитывать на каждом кадре

        val intensity = state.intensity
        // Same radius formula as the shader path; radiusPx 300 at intensity 1 gives a 330 px warm
        // spot and a 693 px outer halo.
        val radius = radiusPx * (0.88f + 0.22f * intensity)

        // Основное тёплое пятно
        drawCircle(
            brush = Brush.radialGradient(
                colorStops = arrayOf(
                    0.0f to CandleWarm.copy(alpha = 0.12f * intensity),
                    0.35f to CandleWarm.copy(alpha = 0.06f * intensity),
                    1.0f to Color.Transparent,
                ),
                center = flameOrigin,
                radius = radius,
            ),
            radius = radius,
            center = flameOrigin,
            blendMode = BlendMode.Plus,
        )

        // Мягкий широкий ореол вокруг
        drawCircle(
            brush = Brush.radialGradient(
                colorStops = arrayOf(
                    0.0f to cool.copy(alpha = 0.08f * intensity),
                    1.0f to Color.Transparent,
                ),
                center = flameOrigin,
                radius = radius * 2.1f,
            ),
            radius = radius * 2.1f,
            center = flameOrigin,
            blendMode = BlendMode.Plus,
        )
    }
}

/** Восковая свеча с фитилём, пламенем, свечением и искрами. */
@Composable
fun RealisticCandleLayer(
    state: CandleState,
    modifier: Modifier = Modifier,
    lit: Boolean = true,
    flameHeight: Dp = 62.dp,
    flameWidth: Dp = 17.dp,
    candleWidth: Dp = 46.dp,
    candleHeight: Dp = 132.dp,
) {
    Canvas(modifier) {
        @Suppress("UNUSED_EXPRESSION") state.frame // перечитывать на каждом кадре
        // An unlit candle forces intensity 0, which zeroes the warm top tint painted in
        // drawCandleBody.
        val intensity = if (lit) state.intensity else 0f
        val burn = state.burn
        val w = candleWidth.toPx()
        // Burn shortens the candle by up to 55%: 132dp at burn 0.5 becomes 132 × 0.725 ≈ 95.7dp.
        val h = candleHeight.toPx() * (1f - burn * 0.55f)
        val centerX = size.width / 2f
        // The candle's bottom stays on the canvas bottom, so burning lowers the top while the base
        // stays put.
        val top = size.height - h

        drawCandleBody(state, centerX, top, w, h, intensity)
        // When unlit, the body and wick are still drawn, but glow, flame and embers are skipped.
        if (!lit) return@Canvas

        // Flame height spans 0.86 to 1.08 of flameHeight and width 0.9 to 1.04 of flameWidth as
        // intensity goes from 0 to 1.
        val fh = flameHeight.toPx() * (0.86f + 0.22f * intensity)
        val fw = flameWidth.toPx() * (0.9f + 0.14f * intensity)
        // The flame base sits at 62% of the wick's rise (WICK_RISE). For w = 46dp,
        // the wick rises 15.64dp and the base is 9.70dp above the wax top.
        val base = Offset(centerX, top - w * WICK_RISE * 0.62f)

        // Glow goes down before the flame and embers, so the brighter shapes are added over it.
        drawGlow(base, fh, intensity)
        drawFlame(base, fw, fh, state.sway, state.swayTip, intensity)
        drawEmbers(state, base)
    }
}

/**
 * Builds the candle in layers: a horizontal gradient for cylinder shading, a vertical
 * highlight-to-shadow pass, drips, the melted collar, a warm tint from the flame and finally the
 * wick. Later layers cover earlier ones; the warm tint comes after drips and collar so it lights
 * them too, and the wick is last so wax never hides it.
 */
private fun DrawScope.drawCandleBody(
    state: CandleState,
    centerX: Float,
    top: Float,
    w: Float,
    h: Float,
    intensity: Float,
) {
    val sides = w * 0.5f
    val cL = centerX - sides
    val cR = centerX + sides

    drawRect(
        Brush.horizontalGradient(
            0.00f to WaxDeep,
            0.06f to WaxShade,
            0.30f to WaxHi,
            0.46f to WaxLit,
            0.72f to WaxMid,
            0.92f to WaxShade,
            1.00f to WaxDeep,
            startX = cL, endX = cR,
        ),
        topLeft = Offset(cL, top), size = Size(w, h),
    )

    drawRect(
        Brush.verticalGradient(
            0.00f to Color.White.copy(alpha = .09f),
            0.18f to Color.Transparent,
            0.72f to Color.Transparent,
            1.00f to WaxDeep.copy(alpha = .40f),
            startY = top, endY = top + h,
        ),
        topLeft = Offset(cL, top), size = Size(w, h),
    )

    drawDrips(state, centerX, top, w, h)
    drawCollar(centerX, top, w)

    // The tint covers the top 46% of the body and fades out downward; at intensity 1 it starts at
    // 0.22 alpha.
    drawRect(
        Brush.verticalGradient(
            0f to CandleWarm.copy(0.22f * intensity),
            0.45f to CandleWarm.copy(0.08f * intensity),
            1f to Color.Transparent,
            startY = top, endY = top + h * 0.46f,
        ),
        topLeft = Offset(cL, top), size = Size(w, h * 0.46f),
        blendMode = BlendMode.Plus,
    )

    val wickTop = top - w * WICK_RISE
    val wick = Path().apply {
        // The wick starts 6% of w below the wax top, so its root is hidden under the collar drawn
        // earlier.
        moveTo(centerX, top + w * 0.06f)
        // Sway moves the control point by 1.4dp and the tip by 3.2dp per unit, so the wick bends
        // most at its tip; sway 0.5 shifts the tip 1.6dp.
        quadraticTo(
            centerX + state.sway * 1.4f.dp.toPx(),
            (top + wickTop) / 2f,
            centerX + state.sway * 3.2f.dp.toPx(),
            wickTop,
        )
    }
    drawPath(wick, Color(0xFF241A10), style = Stroke(2.4f.dp.toPx(), cap = StrokeCap.Round))
}

/**
 * Draws the melted rim at the top of the wax, sized by r = w × WICK_RISE. One fill shares a
 * gradient from top − 0.6r to top + 2.2r, so the rim, side lumps and top surface shade
 * continuously.
 */
private fun DrawScope.drawCollar(centerX: Float, top: Float, w: Float) {
    val r = w * WICK_RISE
    val waxFill = Brush.verticalGradient(
        0f to WaxHi, 0.45f to WaxLit, 1f to WaxShade,
        startY = top - r * 0.6f, endY = top + r * 2.2f,
    )

    drawRoundRect(
        waxFill,
        topLeft = Offset(centerX - w * 0.53f, top - r * 0.15f),
        size = Size(w * 1.06f, r * 1.25f), cornerRadius = CornerRadius(r * 0.6f),
    )

    // Two side lumps of uneven size and height: the left spans −0.55w to −0.15w, the right 0.19w
    // to 0.56w.
    drawOval(
        waxFill,
        topLeft = Offset(centerX - w * 0.55f, top - r * 0.10f),
        size = Size(w * 0.40f, r * 2.0f),
    )
    drawOval(
        waxFill,
        topLeft = Offset(centerX + w * 0.19f, top - r * 0.20f),
        size = Size(w * 0.37f, r * 1.5f),
    )

    // The top surface ellipse spans the full width and is centred 0.175r above the wax top.
    drawOval(
        Brush.verticalGradient(0f to WaxHi, 1f to WaxLit),
        topLeft = Offset(centerX - w * 0.50f, top - r * 0.75f),
        size = Size(w * 1.00f, r * 1.15f),
    )

    // A darker radial pool around the wick, centred 0.15r above the top with radius 0.32w, fading
    // to transparent at its edge.
    drawOval(
        Brush.radialGradient(
            0f to Color(0xFF9A7538),
            0.6f to Color(0x66B08C4A),
            1f to Color.Transparent,
            center = Offset(centerX, top - r * 0.15f), radius = w * 0.32f,
        ),
        topLeft = Offset(centerX - w * 0.32f, top - r * 0.55f),
        size = Size(w * 0.64f, r * 0.80f),
    )
}

/**
 * Draws four wax drips running down from under the collar. Their positions, widths and base
 * lengths are fixed fractions of w and h; grain and burn vary only length and start depth.
 */
private fun DrawScope.drawDrips(
    state: CandleState,
    centerX: Float,
    top: Float,
    w: Float,
    h: Float,
) {
    val waxShade = Brush.horizontalGradient(
        0f to WaxShade, 0.35f to WaxHi, 0.75f to WaxLit, 1f to WaxShade,
        startX = centerX - w * 0.5f, endX = centerX + w * 0.5f,
    )

    // Each triple holds the x offset as a fraction of w, the drip width as a fraction of w and the
    // base length as a fraction of h.
    for ((i, spec) in listOf(
        Triple(-0.34f, 0.17f, 0.34f),
        Triple(-0.19f, 0.11f, 0.19f),
        Triple(0.17f, 0.15f, 0.48f),
        Triple(0.33f, 0.12f, 0.26f),
    ).withIndex()) {
        val (xFrac, wFrac, lenFrac) = spec
        // For non-negative grain this stays within [0, 1); grain 0.01 gives 0.97.
        val variation = (state.grain * 97f + i * 31f) % 1f
        // Length scales by 0.75 to 1.25 with variation and by 0.7 to 1.3 with burn; h 132, lenFrac
        // 0.34, variation 0.5 and burn 0 give 31.4.
        val len = h * lenFrac * (0.75f + variation * 0.5f) * (0.7f + state.burn * 0.6f)
        val dx = w * wFrac
        val x = centerX + w * xFrac
        // Drips start 0.16w to 0.28w below the wax top, below where the collar sits.
        val jitter = w * (0.16f + (variation * 0.12f))

        drawRoundRect(
            waxShade,
            topLeft = Offset(x - dx / 2f, top + jitter),
            size = Size(dx, len),
            cornerRadius = CornerRadius(dx / 2f),
        )
        // A circle 1.24 drip-widths across at the drip's end forms the rounded bulb of gathered
        // wax.
        drawCircle(waxShade, radius = dx * 0.62f, center = Offset(x, top + jitter + len - dx * 0.15f))

        // A narrow white stripe down the left of each drip works as a specular highlight.
        drawRoundRect(
            Color.White.copy(alpha = 0.22f),
            topLeft = Offset(x - dx * 0.34f, top + jitter + dx * 0.20f),
            size = Size(dx * 0.22f, len - dx * 0.5f),
            cornerRadius = CornerRadius(dx * 0.11f),
        )
    }
}

/**
 * Three halos centred 0.45 × fh above the flame base, from a wide faint one (1.6fh, 0.10) to a
 * small denser one (0.55fh, 0.20); added together, the centre reaches 0.44 × intensity of warm
 * alpha.
 */
private fun DrawScope.drawGlow(base: Offset, fh: Float, intensity: Float) {
    val center = Offset(base.x, base.y - fh * 0.45f)
    val halos = listOf(1.6f * fh to 0.10f, 0.95f * fh to 0.14f, 0.55f * fh to 0.20f)
    for ((r, a) in halos) {
        drawCircle(
            Brush.radialGradient(
                0f to CandleWarm.copy(alpha = a * intensity),
                1f to Color.Transparent,
                center = center, radius = r,
            ),
            radius = r, center = center, blendMode = BlendMode.Plus,
        )
    }
}

/**
 * Builds the flame from an outer teardrop, an inner bright core, a blue base lens and a blue glow
 * at the base. swayTip moves only the outer tip while sway moves the lower bulges and the core
 * tip, so tip and body can lean differently.
 */
private fun DrawScope.drawFlame(
    base: Offset,
    w: Float,
    h: Float,
    sway: Float,
    swayTip: Float,
    intensity: Float,
) {
    val tipX = base.x + swayTip * w * 1.25f
    val tipY = base.y - h

    // The outline rises from 0.24w left of the base to the tip, mirrors back down, then closes
    // with a curve dipping 0.05h below the base to round the bottom.
    val outer = Path().apply {
        moveTo(base.x - w * 0.24f, base.y)
        cubicTo(
            base.x - w * 1.06f + sway * w * 0.45f, base.y - h * 0.28f,
            tipX - w * 0.55f, tipY + h * 0.28f,
            tipX, tipY,
        )
        cubicTo(
            tipX + w * 0.55f, tipY + h * 0.28f,
            base.x + w * 1.06f + sway * w * 0.45f, base.y - h * 0.28f,
            base.x + w * 0.24f, base.y,
        )
        quadraticTo(base.x, base.y + h * 0.05f, base.x - w * 0.24f, base.y)
        close()
    }
    // The gradient runs from the tip down to the base: faint amber at the tip, core colour at 75%
    // of the way down, warm at the base.
    drawPath(
        outer,
        Brush.verticalGradient(
            0f to CandleAmber.copy(0.55f * intensity),
            0.30f to CandleWarm.copy(0.92f * intensity),
            0.75f to CandleCore.copy(0.98f * intensity),
            1f to CandleWarm.copy(0.88f * intensity),
            startY = tipY, endY = base.y,
        ),
        blendMode = BlendMode.Plus,
    )

    // The core is 42% as wide and 46% as tall as the outer flame; its tip leans by sway × cw ×
    // 0.8.
    val cw = w * 0.42f
    val ch = h * 0.46f
    val cx = base.x + sway * cw * 0.8f
    val core = Path().apply {
        moveTo(base.x - cw * 0.34f, base.y)
        cubicTo(
            base.x - cw * 1.10f, base.y - ch * 0.50f,
            cx - cw * 0.45f, base.y - ch * 0.82f,
            cx, base.y - ch,
        )
        cubicTo(
            cx + cw * 0.45f, base.y - ch * 0.82f,
            base.x + cw * 1.10f, base.y - ch * 0.50f,
            base.x + cw * 0.34f, base.y,
        )
        quadraticTo(base.x, base.y + ch * 0.06f, base.x - cw * 0.34f, base.y)
        close()
    }
    drawPath(
        core,
        Brush.verticalGradient(
            0f to CandleCore.copy(0.95f * intensity),
            1f to Color.White.copy(0.85f * intensity),
            startY = base.y - ch, endY = base.y,
        ),
        blendMode = BlendMode.Plus,
    )

    // The blue lens rises 0.28h above the base and dips 0.12 of that below it.
    val baseFlame = h * 0.28f
    val baseW = w * 0.62f
    val blueBody = Path().apply {
        moveTo(base.x, base.y - baseFlame)
        cubicTo(
            base.x + baseW * 0.58f, base.y - baseFlame * 0.46f,
            base.x + baseW * 0.52f, base.y + baseFlame * 0.04f,
            base.x, base.y + baseFlame * 0.12f,
        )
        cubicTo(
            base.x - baseW * 0.52f, base.y + baseFlame * 0.04f,
            base.x - baseW * 0.58f, base.y - baseFlame * 0.46f,
            base.x, base.y - baseFlame,
        )
        close()
    }
    // No blend mode is given, so the blue lens is painted over the flame and darkens its base
    // instead of adding light.
    drawPath(
        blueBody,
        Brush.verticalGradient(
            0f to Color(0xFF3E7FD0).copy(alpha = 0.12f * intensity),
            0.45f to Color(0xFF2A57A8).copy(alpha = 0.62f * intensity),
            1f to Color(0xFF15305F).copy(alpha = 0.80f * intensity),
            startY = base.y - baseFlame, endY = base.y + baseFlame * 0.12f,
        ),
    )

    // A soft blue radial glow of radius 0.75w centred on the base.
    drawCircle(
        Brush.radialGradient(
            0f to CandleBlue.copy(0.30f * intensity),
            1f to Color.Transparent,
            center = base, radius = w * 0.75f,
        ),
        radius = w * 0.75f, center = base, blendMode = BlendMode.Plus,
    )
}

/**
 * Ember positions are offsets from the flame base; emberX, emberY, emberR and emberAlpha are read
 * in parallel up to emberCount. Each ember gets a soft halo 3.4 × r wide and a bright dot 0.6 × r
 * wide at 0.9 of its alpha.
 */
private fun DrawScope.drawEmbers(state: CandleState, base: Offset) {
    for (i in 0 until state.emberCount) {
        val a = state.emberAlpha[i]
        val r = state.emberR[i]
        val c = Offset(base.x + state.emberX[i], base.y + state.emberY[i])
        drawCircle(
            Brush.radialGradient(
                0f to CandleWarm.copy(a),
                0.45f to CandleAmber.copy(a * 0.55f),
                1f to Color.Transparent,
                center = c,
                radius = r * 3.4f,
            ),
            radius = r * 3.4f, center = c, blendMode = BlendMode.Plus,
        )
        drawCircle(CandleCore.copy(0.9f * a), radius = r * 0.6f, center = c, blendMode = BlendMode.Plus)
    }
}

/**
 * Per pixel, the shader divides the distance from uOrigin by uRadius and multiplies the y part by
 * 0.72, so light reaches farther vertically. The result is a Gaussian core plus an exponential
 * halo, nudged by up to ±0.6% grain and tinted from cool toward warm by core × 1.4. At r = 1: core
 * 0.074, halo 0.133, tint mix 0.10, so the edge is mostly cool halo.
 */
private const val CANDLE_LIGHT_AGSL = "\n    uniform float2 uOrigin;\n    uniform float  uRadius;\n    uniform float  uIntensity;\n    uniform float  uTime;\n    layout(color) uniform half4 uWarm;\n    layout(color) uniform half4 uCool;\n\n    // \u0414\u0435\u0448\u0451\u0432\u044b\u0439 \u0445\u0435\u0448-\u0448\u0443\u043c: \u0437\u0435\u0440\u043d\u043e \u043d\u0435 \u0434\u0430\u0451\u0442 \u0433\u0440\u0430\u0434\u0438\u0435\u043d\u0442\u0443 \u0431\u0430\u043d\u0434\u0438\u0442\u044c\u0441\u044f \u043d\u0430 OLED.\n    float grain(float2 p) {\n        return fract(sin(dot(p, float2(12.9898, 78.233))) * 43758.5453);\n    }\n\n    half4 main(float2 coord) {\n        float2 d = (coord - uOrigin) / uRadius;\n        d.y *= 0.72;                       // \u0441\u0432\u0435\u0442 \u043e\u0442 \u0441\u0432\u0435\u0447\u0438 \u0432\u044b\u0442\u044f\u043d\u0443\u0442 \u0432\u0432\u0435\u0440\u0445 \u043f\u043e \u043e\u0431\u0440\u0430\u0437\u0443\n        float r = length(d);\n\n        // \u0414\u0432\u043e\u0439\u043d\u043e\u0439 \u044d\u043a\u0441\u043f\u043e\u043d\u0435\u043d\u0446\u0438\u0430\u043b\u044c\u043d\u044b\u0439 \u0441\u043f\u0430\u0434: \u0433\u043e\u0440\u044f\u0447\u0435\u0435 \u044f\u0434\u0440\u043e \u043f\u043b\u044e\u0441 \u043c\u044f\u0433\u043a\u0438\u0439 \u043e\u0440\u0435\u043e\u043b.\n        float core = exp(-r * r * 2.6);\n        float halo = exp(-r * 1.15) * 0.42;\n        float f = (core + halo) * uIntensity;\n\n        f += (grain(coord + uTime) - 0.5) * 0.012 * f;\n\n        half3 tint = mix(uCool.rgb, uWarm.rgb, clamp(core * 1.4, 0.0, 1.0));\n        return half4(tint * f, f);         // premultiplied, \u043a\u043b\u0430\u0434\u0451\u0442\u0441\u044f \u0432 BlendMode.Plus\n    }\n"

/**
 * The wick height as a fraction of candle width; it also sizes the collar and places the flame
 * base.
 */
private const val WICK_RISE = 0.34f

/**
 * Wax palette from lightest to darkest, shared by the body, collar and drips.
 */
private val WaxHi = Color(0xFFEBD08A)
private val WaxLit = Color(0xFFDBB863)
private val WaxMid = Color(0xFFC59B48)
private val WaxShade = Color(0xFF976D2E)
private val WaxDeep = Color(0xFF5C3D18)
