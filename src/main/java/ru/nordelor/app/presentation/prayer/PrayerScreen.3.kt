package ru.nordelor.app.presentation.prayer

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.util.ShareIcon
import ru.nordelor.app.domain.UserPrayer

// Accessors for the remembered state of the content composable.
private fun getBoxSize(boxSize: MutableState<IntSize>): IntSize = boxSize.value

/**
 * Writing to the MutableState triggers recomposition of every composable that read it.
 */
private fun setBoxSize(boxSize: MutableState<IntSize>, value: IntSize) {
    boxSize.value = value
}

private fun getExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value

private fun setExpanded(expanded: MutableState<Boolean>, value: Boolean) {
    expanded.value = value
}

private fun getTextVisible(textVisible: MutableState<Boolean>): Boolean = textVisible.value

private fun setTextVisible(textVisible: MutableState<Boolean>, value: Boolean) {
    textVisible.value = value
}

private fun getPrayerOpen(prayerOpen: MutableState<Boolean>): Boolean = prayerOpen.value

private fun setPrayerOpen(prayerOpen: MutableState<Boolean>, value: Boolean) {
    prayerOpen.value = value
}

private fun getExitVisible(exitVisible: MutableState<Boolean>): Boolean = exitVisible.value

private fun setExitVisible(exitVisible: MutableState<Boolean>, value: Boolean) {
    exitVisible.value = value
}

private fun getIconAspect(iconAspect: MutableState<Float>): Float = iconAspect.value

private fun setIconAspect(iconAspect: MutableState<Float>, value: Float) {
    iconAspect.value = value
}

private fun getPrayerIndex(prayerIndex: MutableState<Int>): Int = prayerIndex.value

private fun setPrayerIndex(prayerIndex: MutableState<Int>, value: Int) {
    prayerIndex.value = value
}

// Shares the icon with the chosen prayer's text, or the icon's own prayer text if none is chosen.
private fun shareChosenPrayer(context: Context, state: PrayerUiState.Content, chosen: UserPrayer?) {
    // A null choice falls back to the icon's own prayer text, so sharing always carries some text.
    ShareIcon.share(context, state.icon, chosen?.text ?: state.icon.prayerText)
}

private fun addPrayerFor(onAddPrayer: (Int) -> Unit, state: PrayerUiState.Content) {
    // The callback gets the icon id, not a prayer, so the new prayer is tied to the icon on
    // screen.
    onAddPrayer(state.icon.id)
}

@Composable
private fun PrayerTopBar(
    title: String,
    isFavorite: Boolean,
    onBack: () -> Unit,
    onFavorite: () -> Unit,
    onShare: () -> Unit,
) {
    // Every tint in the bar comes from the current skin, so changing the skin recolours all four
    // elements.
    val skin = LocalSkin.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Clip comes before clickable so the ripple stays inside the round shape, and padding
        // comes after it so the 8dp around the glyph is part of the touch target.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Назад",
            tint = skin.gold,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onBack)
                .padding(8.dp),
        )
        // Only the title is weighted, so it takes the width left over after the three icons. With
        // one line and an ellipsis, a long title shortens instead of pushing the icons off the
        // bar.
        Text(
            title,
            color = skin.gold,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
        )
        Icon(
            Icons.Outlined.Share,
            contentDescription = "Поделиться образом",
            tint = skin.gold,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onShare)
                .padding(8.dp),
        )
        // The glyph, the spoken label and the tint all follow isFavorite, so a screen reader
        // always announces the action the tap will perform.
        Icon(
            if (isFavorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
            contentDescription = if (isFavorite) "Убрать из избранного" else "В избранное",
            tint = if (isFavorite) skin.goldHighlight else skin.gold,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable(onClick = onFavorite)
                .padding(8.dp),
        )
    }
}
