/*
 * Renders the prayer tab as a single adaptive grid. PrayerPickerRoute collects PrayerPickerUiState
 * from its view model. PrayerPickerScreen adds full-width items for the icon of the day and for
 * the favorites and recent rows, then the full icon grid through iconGrid. Every tap reports only
 * the icon's id through onPrayerSelected.
 */
package ru.nordelor.app.presentation.prayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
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
import ru.nordelor.app.core.ui.IconRow
import ru.nordelor.app.core.ui.IconTile
import ru.nordelor.app.core.ui.SectionCaption
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.bottomBarSpace
import ru.nordelor.app.core.ui.iconGrid
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.util.OldStyle
import ru.nordelor.app.domain.Icon

@Composable
fun PrayerPickerRoute(
    onPrayerSelected: (Long) -> Unit,
    viewModel: PrayerPickerViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    PrayerPickerScreen(state, onPrayerSelected)
}

/** The «Молитва» tab: the icon of the day, favorites, recent, then every icon. Empty parts are hidden. */
@Composable
fun PrayerPickerScreen(state: PrayerPickerUiState, onPrayerSelected: (Long) -> Unit) {
    val skin = LocalSkin.current
    Column(Modifier.fillMaxSize().backdrop(skin)) {
        CarvedHeader(title = "Молитва")
        // Adaptive(104.dp) fits as many columns of at least 104 dp as the width allows. For
        // example, 360 dp minus 28 dp of side padding leaves 332 dp, which is exactly three
        // columns with two 10 dp gaps (3·104 + 2·10 = 332).
        LazyVerticalGrid(
            columns = GridCells.Adaptive(104.dp),
            contentPadding = PaddingValues(start = 14.dp, end = 14.dp, bottom = bottomBarSpace()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The day section is added only when iconOfDay is non-null; spanning maxLineSpan gives
            // it a whole row, so it is centred instead of landing in the first cell.
            state.iconOfDay?.let { icon ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        SectionCaption("Образ дня")
                        Text(OldStyle.both(state.today), color = skin.onSurfaceDim, style = MaterialTheme.typography.bodySmall)
                        // The fixed 160 dp width can exceed a grid cell, which works because this
                        // item spans the full row.
                        IconTile(icon, { onPrayerSelected(icon.id) }, Modifier.width(160.dp))
                    }
                }
            }
            iconRow("Избранное", state.favorites, onPrayerSelected)
            iconRow("Недавние", state.recent, onPrayerSelected)
            // With this guard, an empty catalogue adds no «Все образы» section at all.
            if (state.all.isNotEmpty()) iconGrid("Все образы", state.all, onPrayerSelected)
        }
    }
}

/**
 * Adds a captioned horizontal row as one full-width grid item, or nothing for an empty list; this
 * is how empty favorites and recent sections stay hidden.
 */
private fun LazyGridScope.iconRow(title: String, icons: List<Icon>, onClick: (Long) -> Unit) {
    if (icons.isEmpty()) return
    item(span = { GridItemSpan(maxLineSpan) }) {
        Column {
            SectionCaption(title)
            IconRow(icons, onClick, edge = 0.dp)
        }
    }
}
