/*
 * Builds the profile tab. ProfileRoute collects ProfileUiState and hands ProfileScreen seven
 * label-and-action pairs, one per navigation callback it received, so the menu's wording and order
 * live in the route and the screen only draws them. ProfileScreen shows the favorite icons, or a
 * hint when there are none, then one panel row per menu entry. All of this sits in one vertically
 * scrolling column under a fixed header.
 */
package ru.nordelor.app.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.IconRow
import ru.nordelor.app.core.ui.SectionCaption
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.bottomBarSpace
import ru.nordelor.app.core.ui.theme.LocalSkin

@Composable
fun ProfileRoute(
    onOpenPrayer: (Long) -> Unit,
    onOpenUserPrayers: () -> Unit,
    onOpenUserIcons: () -> Unit,
    onOpenTemples: () -> Unit,
    onOpenRecordings: () -> Unit,
    onOpenCross: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenBackup: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The pairs are listed in display order; adding or moving an entry here needs no change to
    // ProfileScreen.
    ProfileScreen(
        state = state,
        onOpenPrayer = onOpenPrayer,
        menu = listOf(
            "Мои молитвы" to onOpenUserPrayers,
            "Мои образы" to onOpenUserIcons,
            "Храмы рядом" to onOpenTemples,
            "Записи служб" to onOpenRecordings,
            "Светящийся крест" to onOpenCross,
            "О приложении" to onOpenAbout,
            "Резервная копия" to onOpenBackup,
        ),
        modifier = modifier,
    )
}

/** The «Профиль» tab: favorite icons, then one row per [menu] entry (its text and its tap). */
@Composable
fun ProfileScreen(
    state: ProfileUiState,
    onOpenPrayer: (Long) -> Unit,
    menu: List<Pair<String, () -> Unit>>,
    modifier: Modifier = Modifier,
) {
    val skin = LocalSkin.current
    // The caller's modifier is applied first, so its constraints or padding act before fillMaxSize
    // and the backdrop.
    Column(modifier.fillMaxSize().backdrop(skin)) {
        CarvedHeader(title = "Профиль")
        // verticalScroll lets the favorites and the menu scroll together while the CarvedHeader
        // above stays put.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            SectionCaption("Избранные образы", Modifier.padding(horizontal = 18.dp))
            // An empty favorites list keeps its caption and shows a hint instead of an empty row.
            if (state.favorites.isEmpty()) {
                Text(
                    "Отмеченные «В избранное» образы появятся здесь.",
                    Modifier.padding(horizontal = 18.dp),
                    color = skin.onSurfaceDim,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                IconRow(state.favorites, onOpenPrayer)
            }
            Spacer(Modifier.height(16.dp))
            Column(Modifier.padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each Pair is destructured into its label and action; clickable comes before
                // padding, so the whole padded panel is the tap target.
                menu.forEach { (text, onClick) ->
                    Row(
                        Modifier.fillMaxWidth()
                            .background(skin.panel, RoundedCornerShape(3.dp))
                            .clickable(onClick = onClick)
                            .padding(horizontal = 14.dp, vertical = 14.dp),
                    ) {
                        Text(text, Modifier.weight(1f), color = skin.onSurface, style = MaterialTheme.typography.bodyLarge)
                        Text("\u203A", color = skin.gold, style = MaterialTheme.typography.titleLarge)
                    }
                }
            }
            // A scrolling Column has no contentPadding, so this trailing spacer lets the last menu
            // row scroll above the bottomBarSpace() area.
            Spacer(Modifier.height(bottomBarSpace()))
        }
    }
}
