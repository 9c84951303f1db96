/*
 * Jetpack Compose screens for the user's own prayers: a list and an editor. Each route composable
 * gets its view model through Hilt, collects that model's state with lifecycle awareness and hands
 * plain state and callbacks to a stateless screen composable. Both screens draw inside
 * Skinned(AzureSkin) and take their colors from the skin read through LocalSkin. The editor route
 * leaves the screen by calling onDone once the state reports closed. Private helpers draw the text
 * fields, the buttons and the list rows.
 */
package ru.nordelor.app.presentation.userprayer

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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.goldFiligreeBorder
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.NordelorSkin
import ru.nordelor.app.core.ui.theme.Skinned

/**
 * Joins the list view model to the stateless list screen, so UserPrayerListScreen can be previewed
 * or tested with any UserPrayerListUiState.
 */
@Composable
fun UserPrayerListRoute(
    onOpen: (Long) -> Unit,
    onCreate: () -> Unit,
    onBack: () -> Unit,
    viewModel: UserPrayerListViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
    // by delegate reads the latest value on each recomposition.
    val state by viewModel.state.collectAsStateWithLifecycle()
    UserPrayerListScreen(state, onOpen, onCreate, onBack)
}

@Composable
fun UserPrayerListScreen(
    state: UserPrayerListUiState,
    onOpen: (Long) -> Unit,
    onCreate: () -> Unit,
    onBack: () -> Unit,
) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = "Мои молитвы", onCreate = onCreate, onBack = onBack)
            // An empty list shows a centered hint instead of an empty LazyColumn.
            if (state.prayers.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        "Здесь будут молитвы, которые вы запишете сами.\nКоснитесь «плюса» в шапке, чтобы добавить первую.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = skin.onSurfaceDim,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(32.dp),
                    )
                }
            } else {
                // The 112dp bottom padding lets the last row scroll well clear of the bottom edge.
                LazyColumn(
                    contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 8.dp, bottom = 112.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Keying rows by id keeps each row's identity when the list changes;
                    // LazyColumn throws if two prayers share an id.
                    items(state.prayers, key = { it.id }) { prayer ->
                        UserPrayerListItem(prayer, skin, onOpen)
                    }
                }
            }
        }
    }
}

@Composable
fun UserPrayerEditorRoute(
    onDone: () -> Unit,
    viewModel: UserPrayerEditorViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The effect restarts whenever closed changes and calls onDone only when it is true, so a
    // false value does nothing; if the composable enters composition again while closed is still
    // true, onDone runs again.
    LaunchedEffect(state.closed) { if (state.closed) onDone() }
    UserPrayerEditorScreen(
        state = state,
        onTitle = viewModel::onTitleChange,
        onText = viewModel::onTextChange,
        onSave = viewModel::save,
        onDelete = viewModel::delete,
        onBack = onDone,
    )
}

@Composable
fun UserPrayerEditorScreen(
    state: UserPrayerEditorUiState,
    onTitle: (String) -> Unit,
    onText: (String) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onBack: () -> Unit,
) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = if (state.isNew) "Новая молитва" else "Правка", onBack = onBack)
            // weight(1f) gives the scrolling form the height left under the header, and imePadding
            // keeps the focused field above the on-screen keyboard.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .imePadding()
                    .padding(horizontal = 18.dp),
            ) {
                // Если молитва привязана к образу, показываем его название.
                state.iconTitle?.let { iconTitle ->
                    Text(
                        "К образу «$iconTitle»",
                        style = MaterialTheme.typography.bodySmall,
                        color = skin.gold,
                        modifier = Modifier.padding(bottom = 10.dp),
                    )
                }
                // The title field uses the default single line, while the body below gets at least
                // 12 lines and wraps freely.
                PrayerField(state.title, onTitle, "Заголовок")
                PrayerField(state.text, onText, "Текст молитвы", lines = 12)
                Spacer(Modifier.height(12.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Delete appears only for an existing prayer, so a new prayer shows just the
                    // Save button, which then takes the whole row through weight(1f).
                    if (!state.isNew) {
                        PrayerButton("Удалить", skin.accent, Modifier.weight(1f), onDelete)
                    }
                    // Save stays visible but is dimmed and ignores taps while canSave is false.
                    PrayerButton("Сохранить", skin.gold, Modifier.weight(1f), onSave, enabled = state.canSave)
                }
                // The tall trailing spacer lets the buttons scroll up past the lower part of the
                // screen.
                Spacer(Modifier.height(120.dp))
            }
        }
    }
}

@Composable
private fun PrayerField(value: String, onChange: (String) -> Unit, label: String, lines: Int = 1) {
    val skin = LocalSkin.current
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label, style = MaterialTheme.typography.bodySmall) },
        singleLine = lines == 1,
        minLines = lines,
        textStyle = MaterialTheme.typography.bodyMedium,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = skin.onSurface,
            unfocusedTextColor = skin.onSurface,
            focusedLabelColor = skin.gold,
            unfocusedLabelColor = skin.onSurfaceDim,
            cursorColor = skin.gold,
            focusedBorderColor = skin.gold,
            unfocusedBorderColor = skin.panelBorder,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
    )
}

/**
 * A disabled button keeps its layout but drops the border and text to 40% opacity and turns off
 * the click.
 */
@Composable
private fun PrayerButton(
    text: String,
    color: androidx.compose.ui.graphics.Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    val skin = LocalSkin.current
    // clip comes before background so the panel fill takes the rounded corners, and clickable
    // comes before padding so the whole padded area reacts to taps.
    Box(
        modifier
            .clip(RoundedCornerShape(3.dp))
            .background(skin.panel)
            .goldFiligreeBorder(1.5.dp, 12.dp, if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, style = MaterialTheme.typography.titleMedium, color = if (enabled) color else color.copy(alpha = 0.4f))
    }
}

/** Строка списка своих молитв: заглавие, образ, к которому она привязана, и начало текста. */
@Composable
private fun UserPrayerListItem(prayer: UserPrayerItem, skin: NordelorSkin, onOpen: (Long) -> Unit) {
    // Tapping anywhere in the row passes the prayer's id to onOpen.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(3.dp))
            .background(skin.panel)
            .clickable { onOpen(prayer.id) }
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        Text(prayer.title, color = skin.onSurface, style = MaterialTheme.typography.titleMedium)
        // The linked icon line is shown only when iconTitle is not null.
        prayer.iconTitle?.let { Text("К образу «$it»", color = skin.gold, style = MaterialTheme.typography.labelSmall) }
        // Only the start of the text is shown: at most two lines, cut with an ellipsis.
        Text(
            prayer.text,
            color = skin.onSurfaceDim,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
