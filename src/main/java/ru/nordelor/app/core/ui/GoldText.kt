/*
 * Draws a title in the current skin's gold highlight color over a dark, slightly blurred drop
 * shadow, filling the available width and cutting off overflowing text with an ellipsis.
 */
package ru.nordelor.app.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import ru.nordelor.app.core.ui.theme.LocalSkin

/**
 * Golden title text ("золотой текст").
 * It uses the skin's goldHighlight color with a readable black shadow.
 */
@Composable
fun GoldTitle(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.displayLarge,
    align: TextAlign = TextAlign.Center,
    maxLines: Int = 3,
) {
    // The gold color comes from the skin provided at this point of the composition, not from the
    // caller's style.
    val skin = LocalSkin.current
    // Color and shadow override whatever the passed style sets, and the shadow sits 2 px below the
    // glyphs at 85% black. With the default maxLines of 3, text that needs a fourth line is cut
    // and ends in an ellipsis.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = style.copy(
            color = skin.goldHighlight,
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.85f),
                offset = Offset(0f, 2f),
                blurRadius = 2f,
            ),
        ),
        textAlign = align,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
