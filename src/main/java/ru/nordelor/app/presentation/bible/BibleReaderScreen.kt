/*
 * Builds the Bible reading screens: a grid of chapter numbers for one book, a list of kathismas,
 * and two reader routes that both hand their content to the private VerseReader. Each route
 * collects its view model's state with collectAsStateWithLifecycle and passes it down as plain
 * values, with the view model's shift and scale handlers as callbacks. The screens never change
 * the chapter, kathisma or text size themselves. They only report a step of -1 or +1 and redraw
 * from the next state collected. BarButton and SkinnedRowCard read colors from LocalSkin, so they
 * are called inside Skinned(AzureSkin).
 */
package ru.nordelor.app.presentation.bible

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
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
import ru.nordelor.app.domain.Verse

/** Список глав книги (сетка чипов в тон «резному» экрану). */
@Composable
fun BibleChaptersRoute(
    onChapter: (Int) -> Unit,
    onBack: () -> Unit,
    viewModel: BibleChaptersViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    Skinned(AzureSkin) {
        // Read inside Skinned so the colors are those of AzureSkin rather than of any outer skin.
        val skin = LocalSkin.current
        Column(
            modifier = Modifier.fillMaxSize().backdrop(skin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A blank title falls back to "Книга". Both the back arrow and the kicker return to
            // the previous screen.
            CarvedHeader(
                title = state.title.ifBlank { "Книга" },
                kicker = "Библия",
                onBack = onBack,
                onKicker = onBack,
            )
            // Adaptive fits as many columns of at least 64dp as the width allows. On a 360dp
            // screen, 332dp remain after padding, and (332 + 10) / (64 + 10) gives 4 columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(64.dp),
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Chips are numbered from 1. A chapter count of 0 or less gives an empty range and
                // no chips; 3 gives chips 1, 2, 3. No key is set, so items are identified by
                // position.
                items((1..state.chapters).toList()) { ch ->
                    Box(
                        modifier = Modifier.clip(RoundedCornerShape(14.dp)).clickable { onChapter(ch) }
                            .background(skin.panel).padding(vertical = 14.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The chip shows the same 1-based number that onChapter receives.
                        Text("$ch", color = skin.ink, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}

/** Текст выбранной главы книги. */
@Composable
fun BibleChapterRoute(
    onBack: () -> Unit,
    viewModel: BibleChapterViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // For chapter 5 of 50, the bar shows "5/50". "Back" is disabled at chapter 1 and "Next" at the
    // last chapter, so onChapterShift is never offered a step past either end.
    VerseReader(
        title = "${state.title} ${state.chapter}",
        overline = state.title,
        verses = state.verses,
        textScale = state.textScale,
        position = "${state.chapter}/${state.chapters}",
        hasPrevious = state.chapter > 1,
        hasNext = state.chapter < state.chapters,
        onShift = viewModel::onChapterShift,
        onScale = viewModel::onScale,
        onBack = onBack,
    )
}

/** Список кафизм. */
@Composable
fun KathismaListRoute(
    onKathisma: (Int) -> Unit,
    onBack: () -> Unit,
    viewModel: KathismaListViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(
            modifier = Modifier.fillMaxSize().backdrop(skin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The kicker and the back arrow both go back here too.
            CarvedHeader(title = "Псалтирь", kicker = "Библия", onBack = onBack, onKicker = onBack)
            // The 112dp bottom padding leaves extra empty space after the last kathisma.
            LazyColumn(
                contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 112.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items are keyed by number, so each number must appear once. Compose rejects
                // duplicate keys in a lazy list.
                items(state.items, key = { it.number }) { item ->
                    SkinnedRowCard(onClick = { onKathisma(item.number) }) {
                        Text("Кафизма ${item.number}", color = skin.ink, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        }
    }
}

/** Текст выбранной кафизмы. */
@Composable
fun KathismaRoute(
    onBack: () -> Unit,
    viewModel: KathismaViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The count is fixed at 20 here. The position reads "n/20", and "Next" is disabled at 20.
    // showChapters makes each verse read as chapter:verse.
    VerseReader(
        title = "Кафизма ${state.number}",
        overline = "Псалтирь",
        verses = state.verses,
        textScale = state.textScale,
        position = "${state.number}/20",
        hasPrevious = state.number > 1,
        hasNext = state.number < 20,
        onShift = viewModel::onShift,
        onScale = viewModel::onScale,
        onBack = onBack,
        showChapters = true,
    )
}

/** Общий экран чтения: заголовок, лента стихов и нижняя панель перехода и размера шрифта. */
@Composable
private fun VerseReader(
    title: String,
    overline: String,
    verses: List<Verse>,
    textScale: Int,
    position: String,
    hasPrevious: Boolean,
    hasNext: Boolean,
    onShift: (Int) -> Unit,
    onScale: (Int) -> Unit,
    onBack: () -> Unit,
    showChapters: Boolean = false,
) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        KeepScreenOn()
        Column(
            modifier = Modifier.fillMaxSize().backdrop(skin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CarvedHeader(title = title, kicker = overline, onBack = onBack)
            // The list state is remembered across recompositions. Without the effect below, new
            // verses would open at the old scroll offset.
            val listState = rememberLazyListState()
            // Keyed on title, this effect reruns only when the title changes, for example from
            // "Бытие 1" to "Бытие 2", and then jumps to the first verse. Recompositions with the
            // same title keep the scroll position.
            LaunchedEffect(title) { listState.scrollToItem(0) }
            // Scale 0 gives 17sp and 2 gives 25sp. Any other value, including 1 or one out of
            // range, gives 20sp.
            val bodySize = when (textScale) { 0 -> 17.sp; 2 -> 25.sp; else -> 20.sp }
            // weight(1f) gives the list all the height left, so the bar below stays at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
            ) {
                // The key "chapter:verse" (for example "3:16") must be unique within the list. The
                // line height is 1.5 times the font size, so 20sp text gets 30sp lines.
                items(items = verses, key = { "${it.chapter}:${it.verse}" }) { v ->
                    Text(
                        text = if (showChapters) "${v.chapter}:${v.verse}.  ${v.text}"
                               else "${v.verse}.  ${v.text}",
                        color = skin.ink,
                        style = TextStyle(fontSize = bodySize, lineHeight = (bodySize.value * 1.5f).sp),
                    )
                }
            }
            // navigationBarsPadding keeps the buttons clear of the system navigation bar.
            Row(
                modifier = Modifier.fillMaxWidth().background(skin.panel)
                    .navigationBarsPadding().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Sends -1 to the route's shift handler. The route disables it on the first
                // chapter or kathisma.
                BarButton(label = "‹ Назад", enabled = hasPrevious, onClick = { onShift(-1) })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The size buttons disable themselves at 0 and 2, so from this bar the scale
                    // only moves by one step inside 0..2.
                    BarButton(label = "А−", enabled = textScale > 0, onClick = { onScale(-1) })
                    Text(position, color = skin.onSurfaceDim, modifier = Modifier.padding(horizontal = 10.dp),
                        style = MaterialTheme.typography.labelSmall)
                    BarButton(label = "А+", enabled = textScale < 2, onClick = { onScale(1) })
                }
                // Sends +1 and is disabled once hasNext is false.
                BarButton(label = "Далее ›", enabled = hasNext, onClick = { onShift(1) })
            }
        }
    }
}

/** Кнопка нижней панели (активная — золотом, неактивная — приглушённо). */
@Composable
private fun BarButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    val skin = LocalSkin.current
    // RoundedCornerShape(50) is a 50 percent corner, which makes a pill. Clipping before clickable
    // keeps the ripple inside that shape. clickable with enabled = false ignores taps, and the
    // label then fades to onSurfaceDim at 35 percent alpha.
    Text(label,
        modifier = Modifier.clip(RoundedCornerShape(50)).clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        color = if (enabled) skin.gold else skin.onSurfaceDim.copy(alpha = 0.35f),
        style = MaterialTheme.typography.labelMedium)
}

/** Строка-панель списка в цветах текущего облика. */
@Composable
private fun SkinnedRowCard(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    val skin = LocalSkin.current
    // The background comes before clickable, so the ripple draws over the panel. The padding comes
    // after it, so the whole padded row responds to taps.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(skin.panel, RoundedCornerShape(3.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
