/*
 * Shows the day's reading as a full-screen list of verses. ReadingRoute collects ReadingViewModel
 * state and passes it to the stateless ReadingScreen. ReadingScreen sends scale steps to the view
 * model and the whole-chapter tap up to the caller. It draws a header, then either an empty-state
 * message or one LazyColumn item per verse, then a bottom bar. textScale (0, 1 or 2) picks the
 * verse font size in one place, and the same value enables or disables the A− and A+ buttons.
 */
package ru.nordelor.app.presentation.bible

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.NordelorSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.core.util.KeepScreenOn
import ru.nordelor.app.domain.Verse

/**
 * «Чтение дня». Полноэкранный экран с заголовком и кнопкой «назад».
 * Один стих = отдельный элемент LazyColumn.
 *
 * «Глава целиком» — переход к главе по bookId и chapter текущего чтения.
 */
@Composable
fun ReadingRoute(onWholeChapter: (Int, Int) -> Unit, onBack: () -> Unit, viewModel: ReadingViewModel = hiltViewModel()) {
    // With collectAsStateWithLifecycle, the flow is collected only while the lifecycle is at least
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The whole-chapter lambda reads bookId and chapter from state when it is clicked, so it opens
    // the chapter of the reading currently shown.
    ReadingScreen(
        state = state,
        onScale = viewModel::onScale,
        onWholeChapter = { onWholeChapter(state.bookId, state.chapter) },
        onBack = onBack,
    )
}

/**
 * Stateless: every change leaves through the callbacks, so it can be previewed with a hand-built
 * ReadingUiState.
 */
@Composable
fun ReadingScreen(
    state: ReadingUiState,
    onScale: (Int) -> Unit,
    onWholeChapter: () -> Unit,
    onBack: () -> Unit,
) {
    Skinned(AzureSkin) {
        // Read inside the Skinned(AzureSkin) block, so the value comes from that scope rather than
        // from any outer skin.
        val skin = LocalSkin.current
        // Во время чтения экран не гаснет.
        KeepScreenOn()
        Column(
            Modifier.fillMaxSize().backdrop(skin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank title falls back to a fixed label, so the header never shows empty.
            CarvedHeader(
                title = state.title.ifBlank { "Чтение" },
                onBack = onBack,
                subtitle = "Чтение дня",
            )
            if (state.verses.isEmpty()) {
                // weight(1f) gives the message all leftover height, which keeps the bottom bar
                // pinned to the bottom just as the LazyColumn does in the other branch.
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        "Этого чтения нет в переводе.",
                        color = skin.onSurfaceDim,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(32.dp),
                    )
                }
            } else {
                // Один стих = отдельный элемент списка.
                val verseFontSize = when (state.textScale) {
                    // Scale 0 maps to 17sp and scale 2 to 25sp; 1 and any out-of-range value map
                    // to 20sp.
                    0 -> 17.sp
                    2 -> 25.sp
                    else -> 20.sp // 1 defaults to medium
                }
                LazyColumn(
                    Modifier.weight(1f),
                    contentPadding = PaddingValues(
                        horizontal = 20.dp,
                        vertical = 10.dp,
                    ),
                ) {
                    // Each key is "chapter:verse", for example "3:16", so equal verse numbers from
                    // different chapters stay distinct; keys must be unique or LazyColumn fails.
                    items(
                        count = state.verses.size,
                        key = { idx -> "${state.verses[idx].chapter}:${state.verses[idx].verse}" },
                    ) { idx ->
                        VerseItem(
                            verse = state.verses[idx],
                            skin = skin,
                            verseFontSize = verseFontSize,
                        )
                    }
                }
            }
            // Нижний бар: «Глава целиком» и размер шрифта.
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(skin.panel)
                    .navigationBarsPadding()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Always enabled, whatever the verse list holds, even when it is empty.
                BarText(label = "Глава целиком", enabled = true, onClick = onWholeChapter)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Sends a step of -1 and is disabled at scale 0, so the smallest size cannot
                    // be pushed lower from here.
                    BarText(
                        label = "А−",
                        enabled = state.textScale > 0,
                        onClick = { onScale(-1) },
                    )
                    Spacer(Modifier.height(0.dp))
                    // Sends a step of +1 and is disabled at scale 2, the largest mapped size.
                    BarText(
                        label = "А+",
                        enabled = state.textScale < 2,
                        onClick = { onScale(1) },
                    )
                }
            }
        }
    }
}

/// Подпись-кнопка нижнего бара. enabled=false → приглушённый цвет
/// (alpha 0.35) и нажатие отключено.
@Composable
private fun BarText(label: String, enabled: Boolean, onClick: () -> Unit) {
    val skin = LocalSkin.current
    // Clip comes before clickable, so the ripple follows the pill shape (50 percent corners).
    // Padding comes after it, so the padding is part of the touch area.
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

/** Стих чтения: номер и текст, межстрочный интервал — полтора кегля. */
@Composable
private fun VerseItem(verse: Verse, skin: NordelorSkin, verseFontSize: TextUnit) {
    // The line height is one and a half times the font size, for example 20sp gives 30sp. Two
    // spaces separate the number from the text, as in "16.  …".
    Text(
        text = "${verse.verse}.  ${verse.text}",
        color = skin.ink,
        style = TextStyle(fontSize = verseFontSize, lineHeight = (verseFontSize.value * 1.5f).sp),
        modifier = Modifier.padding(vertical = 2.dp),
    )
}
