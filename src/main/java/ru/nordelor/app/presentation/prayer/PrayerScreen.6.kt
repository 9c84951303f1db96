package ru.nordelor.app.presentation.prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.theme.LocalSkin

/**
 * Dark text colour for a chip on the 0.85-alpha gold background, where gold text would not show.
 */
private val OakBlack = Color(0xFF140C05)

// Scrollable row of prayer titles followed by the open/close, add and fullscreen controls.
@Composable
private fun PrayerSwitch(
    titles: List<String>,
    selected: Int,
    prayerOpen: Boolean,
    onSelect: (Int) -> Unit,
    onAdd: () -> Unit,
    onTogglePrayer: () -> Unit,
    onFullscreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val skin = LocalSkin.current
    // The row scrolls sideways instead of wrapping, so every chip stays on one line however many
    // titles there are, and the controls after them may start off-screen.
    Row(
        modifier = modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Highlighting is by position. A selected value outside the titles' indices highlights no
        // title, and onSelect reports the position, not the title.
        titles.forEachIndexed { index, title ->
            val active = index == selected
            // Modifier order matters. clip comes first so the background and the click ripple stay
            // inside the pill (50 is a percent, giving fully round ends). padding comes after
            // clickable, so the padded area is also tappable.
            Text(
                text = title,
                style = MaterialTheme.typography.labelSmall,
                color = if (active) OakBlack else skin.gold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(if (active) skin.gold.copy(alpha = 0.85f) else Color.Black.copy(alpha = 0.45f))
                    .clickable { onSelect(index) }
                    .padding(horizontal = 14.dp, vertical = 6.dp),
            )
        }
        // The label names the action the tap will take. While the prayer is open it uses the same
        // highlighted look as the selected title.
        Text(
            text = if (prayerOpen) "Скрыть молитву" else "Открыть молитву",
            style = MaterialTheme.typography.labelSmall,
            color = if (prayerOpen) OakBlack else skin.gold,
            maxLines = 1,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(if (prayerOpen) skin.gold.copy(alpha = 0.85f) else Color.Black.copy(alpha = 0.45f))
                .clickable(onClick = onTogglePrayer)
                .padding(horizontal = 14.dp, vertical = 6.dp),
        )
        Text(
            text = "+ своя",
            style = MaterialTheme.typography.labelSmall,
            color = skin.gold,
            maxLines = 1,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.Black.copy(alpha = 0.45f))
                .clickable { onAdd() }
                .padding(horizontal = 14.dp, vertical = 6.dp),
        )
        // Fullscreen toggle: leaves only the icon and the candle visible.
        Icon(
            Icons.Outlined.VisibilityOff,
            contentDescription = "Только образ и свеча",
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.Black.copy(alpha = 0.45f))
                .clickable(onClick = onFullscreen)
                .padding(horizontal = 12.dp, vertical = 5.dp)
                .size(18.dp),
            tint = skin.gold,
        )
    }
}
