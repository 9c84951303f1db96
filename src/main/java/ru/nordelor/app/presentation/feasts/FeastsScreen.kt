/*
 * Lists the year's feasts as panels showing the date, the Russian title and a label for the event
 * kind. FeastsRoute collects FeastsViewModel's state and passes it to the stateless FeastsScreen.
 * A row reports a tap, with the event's icon id, only when that event has an icon.
 */
package ru.nordelor.app.presentation.feasts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.core.util.OldStyle
import ru.nordelor.app.domain.CalendarEvent
import ru.nordelor.app.domain.EventKind

@Composable
fun FeastsRoute(
    onPrayerClick: (Long) -> Unit,
    onBack: () -> Unit,
    viewModel: FeastsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    FeastsScreen(state, onPrayerClick, onBack)
}

@Composable
fun FeastsScreen(state: FeastsUiState, onPrayerClick: (Long) -> Unit, onBack: () -> Unit) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            // The year in the header comes from the state, so it always matches the list below.
            CarvedHeader(title = "Праздники ${state.year}", onBack = onBack)
            // Without keys, the list tracks items by position, so scroll position and item state
            // follow the index when the list changes.
            LazyColumn(
                contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 8.dp, bottom = 112.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Без ключей: id событий не обязательно различны.
                items(state.feasts) { feast -> FeastRow(feast, onPrayerClick) }
            }
        }
    }
}

@Composable
private fun FeastRow(feast: CalendarEvent, onPrayerClick: (Long) -> Unit) {
    val skin = LocalSkin.current
    // Только праздник со своей иконой открывается по нажатию.
    val click = feast.iconId?.let { id -> Modifier.clickable { onPrayerClick(id) } } ?: Modifier
    // The click modifier sits between the background and the padding, so the tap area covers the
    // whole panel, padding included.
    Column(
        Modifier.fillMaxWidth()
            .background(skin.panel, RoundedCornerShape(3.dp))
            .then(click)
            .padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        // The date line is formatted by OldStyle.day.
        Text(OldStyle.day(feast.date), color = skin.gold, style = MaterialTheme.typography.labelMedium)
        Text(feast.titleRu, color = skin.onSurface, style = MaterialTheme.typography.bodyLarge)
        Text(feast.kind.label, color = skin.onSurfaceDim, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The when covers every EventKind and has no else, so a new kind must get a label here before the
 * code compiles.
 */
private val EventKind.label: String
    get() = when (this) {
        EventKind.PASCHA -> "Пасха"
        EventKind.TWELVE_FEAST -> "Двунадесятый праздник"
        EventKind.GREAT_FEAST -> "Великий праздник"
        EventKind.FEAST -> "Праздник"
        EventKind.MEMORY -> "Память"
        EventKind.FAST_PERIOD -> "Пост"
        EventKind.FAST_FREE_WEEK -> "Сплошная седмица"
    }
