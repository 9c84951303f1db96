/*
 * Renders the Books tab and the contents page of a single prayer section. Each Route collects its
 * view model's state and hands it to a stateless Screen, which turns taps into callbacks carrying
 * string keys. The Books screen lists a fixed Bible row, an optional continue-reading card, then
 * sections under group captions. The section screen lists entries that are either captions or
 * tappable rows. Both screens build their rows from the private Caption and BookRow helpers.
 */
package ru.nordelor.app.presentation.books

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.bottomBarSpace
import ru.nordelor.app.core.ui.goldFiligreeBorder
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned

/** Вкладка «Книги»: Библия, продолжение чтения и разделы молитвослова по группам. */
@Composable
fun BooksRoute(
    onSectionSelected: (String) -> Unit,
    onEntrySelected: (String, String) -> Unit,
    onBibleClick: () -> Unit,
    viewModel: BooksViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen follows state changes only while it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    BooksScreen(state, onSectionSelected, onEntrySelected, onBibleClick)
}

@Composable
fun BooksScreen(
    state: BooksUiState,
    onSectionSelected: (String) -> Unit,
    onEntrySelected: (String, String) -> Unit,
    onBibleClick: () -> Unit,
) {
    // A tab screen: it keeps the default skin and leaves room for the bottom bar.
    val skin = LocalSkin.current
    Column(Modifier.fillMaxSize().backdrop(skin)) {
        // The header gets no onBack because this is a top-level tab.
        CarvedHeader(title = "Книги и молитвы")
        LazyColumn(
            contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = bottomBarSpace()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The Bible row always comes first and has a fixed key, so it keeps its place when the
            // optional card below appears or disappears.
            item(key = "bible") { BookRow("Библия", onClick = onBibleClick) }
            // The card exists only when lastRead is non-null. A tap passes both the section key
            // and the entry key to onEntrySelected.
            state.lastRead?.let { last ->
                item(key = "last-read") {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(skin.panel, RoundedCornerShape(3.dp))
                            .goldFiligreeBorder(1.5.dp, 12.dp)
                            .clickable { onEntrySelected(last.sectionKey, last.entryKey) }
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                    ) {
                        Text("Продолжить чтение", color = skin.gold, style = MaterialTheme.typography.labelMedium)
                        Text(last.title, color = skin.onSurface, style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
            // groupBy keeps the order in which the groups first appear.
            state.sections.groupBy { it.group }.forEach { (group, sections) ->
                if (group.isNotBlank()) item(key = "group:$group") { Caption(group) }
                // For example, sections with groups A, B, A become A:[1st, 3rd] then B:[2nd].
                // Sections with a blank group get no caption and follow straight after the
                // previous block. The "group:" and "section:" prefixes keep a group name and a
                // section key from clashing. LazyColumn needs unique keys, so section keys must
                // differ from one another. Each section's prayerCount is shown as trailing text.
                items(sections, key = { "section:${it.key}" }) { section ->
                    BookRow(section.title, section.subtitle, section.prayerCount.toString()) { onSectionSelected(section.key) }
                }
            }
        }
    }
}

/** Оглавление раздела молитвослова; записи без текста — подзаголовки. */
@Composable
fun PrayerSectionRoute(
    onEntryClick: (String) -> Unit,
    onBackClick: () -> Unit,
    viewModel: PrayerSectionViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    PrayerSectionScreen(state, onEntryClick, onBackClick)
}

@Composable
fun PrayerSectionScreen(state: PrayerSectionUiState, onEntryClick: (String) -> Unit, onBackClick: () -> Unit) {
    // Unlike the Books tab, this pushed screen sets its own AzureSkin and uses a fixed 112 dp
    // bottom padding instead of bottomBarSpace().
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = state.title, kicker = "Книги и молитвы", onBack = onBackClick)
            LazyColumn(
                contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 112.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Entries are keyed by their own key, so keys must be unique within the section.
                // Headings are drawn as captions, with no click and no reference.
                items(state.entries, key = { it.key }) { entry ->
                    if (entry.isHeading) Caption(entry.title)
                    else BookRow(entry.title, entry.reference) { onEntryClick(entry.key) }
                }
            }
        }
    }
}

@Composable
private fun Caption(text: String) {
    // The text is upper-cased here, so group names and headings appear in capitals whatever case
    // they arrive in.
    Text(
        text.uppercase(),
        color = LocalSkin.current.gold,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier.padding(start = 4.dp, top = 14.dp, bottom = 4.dp),
    )
}

@Composable
private fun BookRow(title: String, subtitle: String? = null, trailing: String? = null, onClick: () -> Unit) {
    val skin = LocalSkin.current
    Row(
        Modifier
            .fillMaxWidth()
            .background(skin.panel, RoundedCornerShape(3.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title column takes all remaining width, so long titles wrap while the trailing text
        // stays at the right edge.
        Column(Modifier.weight(1f)) {
            Text(title, color = skin.onSurface, style = MaterialTheme.typography.bodyLarge)
            // A blank subtitle is treated the same as null, so rows without a reference have no
            // empty second line.
            subtitle?.takeIf { it.isNotBlank() }?.let { Text(it, color = skin.onSurfaceDim, style = MaterialTheme.typography.labelSmall) }
        }
        // The spacer is added only together with trailing text, so rows without a count have no
        // stray gap.
        trailing?.let {
            Spacer(Modifier.width(10.dp))
            Text(it, color = skin.onSurfaceDim, style = MaterialTheme.typography.labelSmall)
        }
    }
}
