/*
 * Lists the user's own icons for editing and deletion under AzureSkin. UserIconListRoute collects
 * UserIconListUiState and wires in the view model's delete. UserIconListScreen shows either an
 * empty-state hint or a lazy column of UserIconRow items keyed by icon id. Tapping a row opens the
 * editor for that id, the header's create action adds a new icon, and deleting takes two taps on
 * the row's own button.
 */
package ru.nordelor.app.presentation.usericon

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.IconImage
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.domain.Icon

@Composable
fun UserIconListRoute(
    onEditClick: (Long) -> Unit,
    onAddClick: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: UserIconListViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The arguments are positional and onAddClick and onBackClick have the same type, so
    // reordering UserIconListScreen's parameters would swap them silently.
    UserIconListScreen(state, onEditClick, onAddClick, viewModel::delete, onBackClick)
}

@Composable
fun UserIconListScreen(
    state: UserIconListUiState,
    onEdit: (Long) -> Unit,
    onAdd: () -> Unit,
    onDelete: (Long) -> Unit,
    onBack: () -> Unit,
) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = "Мои образы", onCreate = onAdd, onBack = onBack)
            // With no icons the hint fills the screen and no list is composed.
            if (state.icons.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        "Здесь будут образы, которые вы добавите сами.\nКоснитесь «плюса» в шапке, чтобы добавить первый.",
                        color = skin.onSurfaceDim,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(32.dp),
                    )
                }
            } else {
                // The content padding scrolls with the rows, so the last row can rise 112 dp above
                // the list's bottom.
                LazyColumn(
                    contentPadding = PaddingValues(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 112.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying by id keeps each row's remembered confirmation with its own icon when
                    // rows above it are deleted.
                    items(state.icons, key = { it.id }) { icon ->
                        UserIconRow(icon, onEdit = { onEdit(icon.id) }, onDelete = { onDelete(icon.id) })
                    }
                }
            }
        }
    }
}

/** Ряд образа: миниатюра и название открывают правку; удаление — двухшаговое. */
@Composable
private fun UserIconRow(icon: Icon, onEdit: () -> Unit, onDelete: () -> Unit) {
    val skin = LocalSkin.current
    // Keyed on icon.id, so if a row slot comes to show a different icon, a pending confirmation
    // resets instead of carrying over.
    var confirming by remember(icon.id) { mutableStateOf(false) }
    // A tap anywhere on the row opens the editor, except on the delete button, whose own clickable
    // receives its taps instead of the row.
    Row(
        Modifier
            .fillMaxWidth()
            .background(skin.panel, RoundedCornerShape(3.dp))
            .clickable(onClick = onEdit)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconImage(
            path = icon.imagePath,
            contentDescription = icon.titleRu,
            title = icon.titleRu,
            modifier = Modifier.size(width = 48.dp, height = 64.dp).clip(RoundedCornerShape(3.dp)),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the title whatever width the image and the button leave; past two lines
        // it ends in an ellipsis.
        Text(
            icon.titleRu,
            color = skin.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.weight(1f),
        )
        // The first tap only arms the button, changing its text and colour; the second tap calls
        // onDelete. It stays armed until it leaves composition or the icon id changes.
        Text(
            if (confirming) "Точно удалить?" else "Удалить",
            color = if (confirming) skin.accent else skin.gold,
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(skin.backdropTop)
                .clickable { if (confirming) onDelete() else confirming = true }
                .padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}
