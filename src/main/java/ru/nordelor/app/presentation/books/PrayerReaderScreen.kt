/*
 * Shows one prayer entry from the view model's state in a scrolling reader that keeps the screen
 * awake and uses the azure skin. PrayerReaderRoute collects the state, reports each newly shown
 * entry as read, and hands the view model's entry and scale handlers to PrayerReaderScreen. That
 * screen draws the header and body, then ReaderBar, whose taps go through BarButton. Navigation
 * and text size work only by calling those handlers with a key or a step; the screen keeps no
 * state of its own beyond the scroll position and redraws from whatever state arrives.
 */
package ru.nordelor.app.presentation.books

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.core.util.KeepScreenOn

/**
 * Reader for a single prayer: header, reference and note, the text in the
 * chosen size, and a bottom bar for previous/next entries and text size.
 * Each newly shown entry is reported to the view model as read.
 */
@Composable
fun PrayerReaderRoute(
    onBack: () -> Unit,
    viewModel: PrayerReaderViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so no updates are gathered while the screen is below the
    // started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val currentKey = state.entry?.key
    // Keyed on the entry key rather than the whole state, so onRead runs once per distinct entry
    // and not on every recomposition; a null key leaves the block doing nothing.
    LaunchedEffect(currentKey) {
        state.entry?.let { viewModel.onRead(it) }
    }
    PrayerReaderScreen(state, onBack, viewModel::onEntry, viewModel::onScale)
}

@Composable
fun PrayerReaderScreen(
    state: PrayerReaderUiState,
    onBack: () -> Unit,
    onEntry: (String) -> Unit,
    onScale: (Int) -> Unit,
) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        val entry = state.entry
        // Called before the null check, so the screen also stays awake while the not-found message
        // is shown.
        KeepScreenOn()

        Column(
            Modifier
                .fillMaxSize()
                .backdrop(skin),
        ) {
            // The fallback title covers both a missing entry and one whose title is blank.
            CarvedHeader(
                title = entry?.title.orEmpty().ifBlank { "Молитва" },
                kicker = "Книги и молитвы",
                onBack = onBack,
            )

            if (entry == null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        "Молитва не найдена.",
                        color = skin.onSurfaceDim,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Leaving the Skinned lambda here means neither the body nor ReaderBar is drawn
                // when there is no entry.
                return@Skinned
            }

            val scroll = rememberScrollState()
            // Jump back to the top whenever another entry is opened.
            LaunchedEffect(entry.key) { scroll.scrollTo(0) }

            // weight(1f) gives the scrolling body all height left over by the header and bar,
            // which keeps ReaderBar pinned at the bottom.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(scroll)
                    .padding(horizontal = 20.dp),
            ) {
                entry.reference?.let {
                    Text(
                        it,
                        color = skin.gold,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.padding(bottom = 6.dp),
                    )
                }
                entry.note?.let {
                    Text(
                        it,
                        color = skin.onSurfaceDim,
                        style = MaterialTheme.typography.bodySmall.copy(fontStyle = FontStyle.Italic),
                        modifier = Modifier.padding(bottom = 10.dp),
                    )
                }
                // Scale 0 gives 17sp and 2 gives 25sp; 1 or any out-of-range value falls back to
                // 20sp, whose line height becomes 31sp through the 1.55 factor.
                val fontSize = when (state.textScale) {
                    0 -> 17.sp
                    2 -> 25.sp
                    else -> 20.sp
                }
                Text(
                    text = entry.text,
                    color = skin.onSurface,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = fontSize,
                        lineHeight = fontSize * 1.55f,
                    ),
                )
                // Bottom gap so the last line of text does not sit flush against the bar.
                Spacer(Modifier.height(24.dp))
            }

            ReaderBar(state, onEntry, onScale)
        }
    }
}

/**
 * Bottom strip with previous/next navigation, text size buttons and the
 * current position within the list.
 */
@Composable
private fun ReaderBar(
    state: PrayerReaderUiState,
    onEntry: (String) -> Unit,
    onScale: (Int) -> Unit,
) {
    val skin = LocalSkin.current
    Row(
        Modifier
            .fillMaxWidth()
            .background(skin.panel)
            .navigationBarsPadding()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The button is disabled when there is no previous key, and the let also guards the call,
        // so onEntry never receives null.
        BarButton("‹ Назад", enabled = state.previousKey != null) {
            state.previousKey?.let(onEntry)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // onScale receives a step of -1 or +1, not the new level; the 0 and 2 limits here
            // match the size mapping in the reader.
            BarButton("А−", enabled = state.textScale > 0) { onScale(-1) }
            // Shows a position such as "3/12", or nothing while the total is zero.
            Text(
                if (state.total > 0) "${state.position}/${state.total}" else "",
                color = skin.onSurfaceDim,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(horizontal = 10.dp),
            )
            BarButton("А+", enabled = state.textScale < 2) { onScale(1) }
        }
        BarButton("Далее ›", enabled = state.nextKey != null) {
            state.nextKey?.let(onEntry)
        }
    }
}

/**
 * Clipping before clickable gives the touch ripple the same pill shape, since 50 here is a corner
 * percentage; when disabled, taps are ignored and the label is drawn dimmed at 35% alpha.
 */
@Composable
private fun BarButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    val skin = LocalSkin.current
    Text(
        label,
        color = if (enabled) skin.gold else skin.onSurfaceDim.copy(alpha = 0.35f),
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
    )
}
