/*
 * Shows the Bible book list with a verse search field, always in the azure skin. BibleBooksRoute
 * collects the view model's state and passes it, with the view model's query handler, into the
 * stateless BibleBooksScreen. Each edit of the field goes to onQuery. Once the trimmed query
 * reaches three characters, the book list gives way to SearchResults, which shows a searching
 * message, a no-results message or verse cards. Taps go out only through the onBook, onVerse,
 * onKathismas and onBack callbacks, so the screen itself never navigates.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.domain.BibleBook

@Composable
fun BibleBooksRoute(
    onBook: (Int) -> Unit,
    onVerse: (bookId: Int, chapter: Int) -> Unit,
    onKathismas: () -> Unit,
    onBack: () -> Unit,
    viewModel: BibleBooksViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes the screen below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The method reference sends every text change straight to the view model, which owns the
    // query text.
    BibleBooksScreen(state, viewModel::onQuery, onBook, onVerse, onKathismas, onBack)
}

@Composable
fun BibleBooksScreen(
    state: BibleBooksUiState,
    onQuery: (String) -> Unit,
    onBook: (Int) -> Unit,
    onVerse: (bookId: Int, chapter: Int) -> Unit,
    onKathismas: () -> Unit,
    onBack: () -> Unit,
) {
    // Экран Библии всегда в лазурной оболочке.
    Skinned(skin = AzureSkin) {
        val skin = LocalSkin.current
        Column(modifier = Modifier.fillMaxSize().backdrop(skin)) {
            // Both the back and the home action of the header call onBack.
            CarvedHeader(title = "Библия", subtitle = "Книги и молитвы", onBack = onBack, onHome = onBack)

            // The field is controlled: it displays state.query, so typed text appears only after
            // the view model puts it into the state. Pressing the keyboard's Search key sends the
            // current query to onQuery again.
            OutlinedTextField(
                value = state.query,
                onValueChange = onQuery,
                singleLine = true,
                placeholder = { Text("Поиск") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 4.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onQuery(state.query) }),
            )

            // Поиск по стихам включается с трёх значимых символов.
            if (state.query.trim().length >= 3) {
                // For example, "  ab " trims to "ab" (length 2) and keeps the book list, while
                // "abc" switches to search results.
                SearchResults(state = state, onVerse = onVerse)
            } else {
                // The 112 dp bottom padding leaves empty space after the last item.
                LazyColumn(
                    contentPadding = PaddingValues(start = 14.dp, end = 14.dp, bottom = 112.dp, top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The fixed string keys here and for the captions are strings, while book rows
                    // use Int ids as keys, so the two kinds of key cannot collide.
                    item(key = "kathisma") {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(skin.panel, RoundedCornerShape(3.dp))
                                .clickable(onClick = onKathismas)
                                .padding(horizontal = 14.dp, vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text("\u2727  Чтение Псалтири по кафизмам", modifier = Modifier.weight(1f), color = skin.gold, style = MaterialTheme.typography.titleSmall)
                            Text("\u203A", color = skin.gold, style = MaterialTheme.typography.titleLarge)
                        }
                    }
                    // Books are split by the newTestament flag, and each group keeps the order it
                    // has in state.books.
                    val ot = state.books.filterNot { it.newTestament }
                    item(key = "old-title") { Caption("Ветхий Завет") }
                    // LazyColumn keys must be unique, so a book id repeated within the list would
                    // make the list throw.
                    items(ot.size, key = { ot[it].id }) { i -> BookRow(ot[i]) { onBook(ot[i].id) } }
                    item(key = "new-title") { Caption("Новый Завет") }
                    val nt = state.books.filter { it.newTestament }
                    items(nt.size, key = { nt[it].id }) { i -> BookRow(nt[i]) { onBook(nt[i].id) } }
                    // The translation line is added only when state.translation is not null.
                    state.translation?.let { t -> item(key = "translation") { Text("Перевод: $t", color = skin.onSurfaceDim, style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(top = 12.dp)) } }
                }
            }
        }
    }
}

@Composable
private fun SearchResults(state: BibleBooksUiState, onVerse: (bookId: Int, chapter: Int) -> Unit) {
    val skin = LocalSkin.current
    // The searching flag is checked first, so results from an earlier query stay hidden while a
    // new search runs.
    if (state.searching) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Text("Ищем…", color = skin.onSurfaceDim, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(24.dp))
        }
        return
    }
    // This message also appears whenever results are empty and no search is running, even if no
    // search has finished yet.
    if (state.results.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Text(
                "Ничего не найдено.",
                color = skin.onSurfaceDim,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(24.dp),
            )
        }
        return
    }
    val titles = state.titles
    LazyColumn(
        contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 112.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Ключ стиха: книга, глава и номер стиха.
        items(state.results.size, key = { k -> "${state.results[k].bookId}:${state.results[k].chapter}:${state.results[k].verse}" }) { k ->
            val v = state.results[k]
            // Tapping a verse passes only its book and chapter; the verse number is not sent.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(skin.panel, RoundedCornerShape(3.dp))
                    .clickable { onVerse(v.bookId, v.chapter) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
            ) {
                // A bookId missing from titles gives an empty title, so the label starts with a
                // space, e.g. " 3:16".
                Text("${titles[v.bookId] ?: ""} ${v.chapter}:${v.verse}", color = skin.gold, style = MaterialTheme.typography.labelMedium)
                Text(v.text, color = skin.onSurface, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
private fun Caption(text: String) {
    val skin = LocalSkin.current
    // The caption text is uppercased before display.
    Text(
        text.uppercase(),
        color = skin.gold,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier
            .padding(start = 4.dp, top = 14.dp, bottom = 4.dp),
    )
}

@Composable
private fun BookRow(book: BibleBook, onClick: () -> Unit) {
    val skin = LocalSkin.current
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(skin.panel, RoundedCornerShape(3.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the free width, which pushes the chapter count to the
        // right edge.
        Text(book.title, color = skin.onSurface, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Spacer(Modifier.width(10.dp))
        // A book with chapters = 50 shows "50 гл.".
        Text("${book.chapters} гл.", color = skin.onSurfaceDim, style = MaterialTheme.typography.labelSmall)
    }
}
