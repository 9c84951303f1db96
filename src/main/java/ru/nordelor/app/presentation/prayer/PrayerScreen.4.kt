package ru.nordelor.app.presentation.prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.nordelor.app.core.ui.goldFiligreeBorder
import ru.nordelor.app.core.ui.theme.parchment
import ru.nordelor.app.core.ui.theme.parchmentDim
import ru.nordelor.app.core.ui.theme.vermilionDeep

// Parchment card: title, optional commemoration, body with drop cap, troparion when
// expanded, and the expand/collapse hint. Tapping anywhere toggles the state.
@Composable
private fun ParchmentScroll(
    modifier: Modifier,
    title: String,
    body: String,
    troparion: String,
    commemoration: String,
    expanded: Boolean,
    onToggle: () -> Unit,
    lightIntensity: Float,
) {
    val scroll = rememberScrollState()
    // Border alpha runs from 0.6 at lightIntensity 0 to 1.0 at 1, so 0.5 gives 0.8. Clip comes
    // before clickable, so the touch ripple stays inside the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(
                Brush.verticalGradient(
                    listOf(parchment.copy(alpha = 0.9f), parchmentDim.copy(alpha = 0.88f)),
                ),
            )
            .goldFiligreeBorder(2.dp, alpha = 0.6f + 0.4f * lightIntensity)
            .clickable(onClick = onToggle),
        contentAlignment = Alignment.TopStart,
    ) {
        val scrolled = if (expanded) {
            // Scrolling is attached only when expanded, because the collapsed card clips its body
            // to two lines and has nothing to scroll. fadingEdges sits outside verticalScroll and
            // reads offset and limit from the same state.
            Modifier.fadingEdges(scroll.value, scroll.maxValue).verticalScroll(scroll)
        } else {
            Modifier
        }
        // Padding comes after the scroll modifier, so it belongs to the scrolled content and moves
        // with it.
        Column(
            modifier = scrolled.padding(horizontal = 20.dp, vertical = if (expanded) 20.dp else 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = if (expanded) 25.sp else 21.sp,
                    lineHeight = if (expanded) 32.sp else 27.sp,
                ),
                color = vermilionDeep,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // A blank commemoration drops its spacer too, leaving no empty gap under the title.
            if (commemoration.isNotBlank() && expanded) {
                Spacer(Modifier.height(4.dp))
                Text(
                    commemoration,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color(0xFF6B5427),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.height(if (expanded) 14.dp else 8.dp))
            // Collapsed shows two lines ending in an ellipsis, and expanded shows the whole body.
            Text(
                withDropCap(body),
                style = MaterialTheme.typography.bodyLarge,
                color = Color(0xFF2A1C0C),
                maxLines = if (expanded) Int.MAX_VALUE else 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The troparion appears only in the expanded state.
            if (expanded) TroparionBlock(troparion)
            Spacer(Modifier.height(10.dp))
            Text(
                if (expanded) "Свернуть ▲" else "Читать молитву ▼",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.labelSmall,
                color = Color(0xFF7A5C14),
                textAlign = TextAlign.Center,
            )
        }
    }
}
