/*
 * Shows the library tab from the LibraryUiState that LibraryRoute collects from LibraryViewModel.
 * Until sections arrive it shows a loading line. After that it shows one tappable caption and icon
 * row per catalogue category, then a closing block of the user's own icons. The route passes the
 * view model's deleteUserIcon down as the delete callback, so LibraryScreen keeps no state of its
 * own beyond what each DeleteLink remembers. Taps leave the screen only through the three
 * navigation lambdas and that delete callback.
 */
package ru.nordelor.app.presentation.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.IconRow
import ru.nordelor.app.core.ui.SectionCaption
import ru.nordelor.app.core.ui.TileFrame
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.bottomBarSpace
import ru.nordelor.app.core.ui.theme.LocalSkin

@Composable
fun LibraryRoute(
    onPrayerClick: (Long) -> Unit,
    onCategoryClick: (Long) -> Unit,
    onIconEditorClick: () -> Unit,
    viewModel: LibraryViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and the
    // screen keeps showing the last value it received.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Handing over a method reference keeps LibraryScreen independent of the view model, so it can
    // be driven by any LibraryUiState.
    LibraryScreen(state, onPrayerClick, onCategoryClick, onIconEditorClick, viewModel::deleteUserIcon)
}

/** The start tab: one row of icons per category, then the user's own icons. */
@Composable
fun LibraryScreen(
    state: LibraryUiState,
    onPrayerClick: (Long) -> Unit,
    onCategoryClick: (Long) -> Unit,
    onIconEditorClick: () -> Unit,
    onDeleteUserIcon: (Long) -> Unit,
) {
    val skin = LocalSkin.current
    Column(Modifier.fillMaxSize().backdrop(skin)) {
        CarvedHeader(title = "Иконостас", onCreate = onIconEditorClick)
        // On the first start the catalogue is still being seeded: the list waits for it, or it would keep
        // the own block in view when the categories arrive above it.
        if (state.isLoading || state.sections.isEmpty()) {
            Text("Загрузка…", Modifier.padding(18.dp), color = skin.onSurfaceDim, style = MaterialTheme.typography.bodyMedium)
            // return@Column ends only the Column's content lambda, so the header above stays on
            // screen while the list is skipped.
            return@Column
        }
        // Bottom content padding of bottomBarSpace() lets the own-icons block scroll up past the
        // space that value reserves.
        LazyColumn(contentPadding = PaddingValues(bottom = bottomBarSpace())) {
            // Category 99 holds the user's own icons, which the «Мои образы» block below shows.
            items(state.sections.filter { it.category.id != 99L }, key = { it.category.id }) { section ->
                Column {
                    // The whole caption row, count included, opens the category; clickable comes
                    // before padding, so the padded area is part of the tap target.
                    Row(
                        Modifier.fillMaxWidth().clickable { onCategoryClick(section.category.id) }.padding(horizontal = 18.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SectionCaption(section.category.titleRu, Modifier.weight(1f))
                        Text("${section.totalCount} \u203A", color = skin.onSurfaceDim, style = MaterialTheme.typography.labelMedium)
                    }
                    IconRow(section.preview, onPrayerClick)
                }
            }
            // A fixed string key gives the own-icons block its own identity, separate from the
            // category items keyed by Long ids.
            item(key = "mine") {
                Column {
                    SectionCaption("Мои образы", Modifier.padding(horizontal = 18.dp))
                    // Each own icon gets a DeleteLink under its tile, and a trailing «Добавить
                    // образ» tile opens the editor, the same as the header's create action.
                    IconRow(
                        state.userIcons,
                        onPrayerClick,
                        under = { icon -> DeleteLink { onDeleteUserIcon(icon.id) } },
                        last = {
                            TileFrame("Добавить образ", onIconEditorClick) {
                                Text("+", color = skin.gold, style = MaterialTheme.typography.headlineMedium)
                            }
                        },
                    )
                }
            }
        }
    }
}

/** Two-step delete: the first tap asks «Удалить?», the second deletes. */
@Composable
private fun DeleteLink(onDelete: () -> Unit) {
    val skin = LocalSkin.current
    // The armed state is remembered per DeleteLink in composition and nothing here resets it, so
    // after the first tap the link stays at «Удалить?» until it leaves composition.
    var confirming by remember { mutableStateOf(false) }
    Text(
        if (confirming) "Удалить?" else "Удалить",
        Modifier.clickable { if (confirming) onDelete() else confirming = true }.padding(6.dp),
        color = if (confirming) skin.accent else skin.onSurfaceDim,
        style = MaterialTheme.typography.labelSmall,
    )
}
