package ru.nordelor.app.presentation.prayer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.nordelor.app.core.ui.theme.ustavFamily
import ru.nordelor.app.core.ui.theme.vermilion
import ru.nordelor.app.core.ui.theme.vermilionDeep

/**
 * Troparion section: a small label followed by the italic troparion text.
 * Draws nothing when there is no troparion.
 */
@Composable
private fun ColumnScope.TroparionBlock(troparion: String?) {
    // Blank text counts as absent, so even the spacers are skipped.
    if (troparion.isNullOrBlank()) return
    Spacer(Modifier.height(20.dp))
    Text("Тропарь", color = vermilionDeep, style = MaterialTheme.typography.labelSmall)
    Spacer(Modifier.height(6.dp))
    Text(
        troparion,
        color = Color(0xFF3A2A16),
        fontStyle = FontStyle.Italic,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun withDropCap(text: String): AnnotatedString = remember(text) {
    buildAnnotatedString {
        if (text.isNotEmpty()) {
            withStyle(
                SpanStyle(
                    color = vermilion,
                    fontSize = 44.sp,
                    fontFamily = ustavFamily,
                    baselineShift = BaselineShift(-0.12f),
                ),
            ) { append(text.first()) }
            append(text.drop(1))
        }
    }
}

/**
 * Fade the edges of a scrollable text block: no top fade while scrolled to the
 * start, no bottom fade once scrolled to the end (or when the text fits).
 */
private fun Modifier.fadingEdges(scrollValue: Int, maxValue: Int): Modifier =
    this
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            // The content must be drawn first because the DstIn rectangles below mask it,
            // multiplying its alpha by the gradient's. The offscreen layer keeps that masking to
            // this block instead of the window behind it.
            drawContent()
            val h = 28.dp.toPx()
            // At the start of the scroll the top line stays fully opaque. Once scrolled, alpha
            // rises from 0 at the top edge to full at 28dp.
            if (scrollValue > 0) {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black),
                        startY = 0f, endY = h,
                    ),
                    size = Size(size.width, h), blendMode = BlendMode.DstIn,
                )
            }
            // When the text fits, maxValue is 0, so 0 < 0 is false and no bottom fade is drawn.
            if (scrollValue < maxValue) {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Black, Color.Transparent),
                        startY = size.height - h, endY = size.height,
                    ),
                    topLeft = Offset(0f, size.height - h),
                    size = Size(size.width, h), blendMode = BlendMode.DstIn,
                )
            }
        }
