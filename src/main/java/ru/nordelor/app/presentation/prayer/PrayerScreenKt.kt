package ru.nordelor.app.presentation.prayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.nordelor.app.core.ui.theme.oakSkin
import ru.nordelor.app.core.ui.theme.parchmentDim

/**
 * Fully opaque, so nothing drawn underneath shows through the loading and not-found screens.
 */
private val OakBlack = Color(0xFF140C05)

// Shows a loading indicator, a not-found message, or the prayer content depending on the UI state.
@Composable
fun PrayerScreen(
    state: PrayerUiState,
    onBack: () -> Unit,
    onAddPrayer: (Long) -> Unit,
    onFavorite: () -> Unit,
    onCandleToggle: () -> Unit,
    onLeave: (Long) -> Unit,
) {
    // Loading and NotFound are matched by equality and carry no data, while Content is matched by
    // type so it can be passed on with its fields.
    when (state) {
        PrayerUiState.Loading -> Box(
            modifier = Modifier.fillMaxSize().background(OakBlack),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = oakSkin.gold)
        }
        PrayerUiState.NotFound -> Box(
            modifier = Modifier.fillMaxSize().background(OakBlack),
            contentAlignment = Alignment.Center,
        ) {
            Text("Образ не найден", color = parchmentDim, style = MaterialTheme.typography.headlineMedium)
        }
        is PrayerUiState.Content -> {
            // The smart cast lets state go through as Content; every callback is forwarded
            // unchanged.
            PrayerContent(
                state = state,
                onBack = onBack,
                onAddPrayer = onAddPrayer,
                onFavorite = onFavorite,
                onCandleToggle = onCandleToggle,
                onLeave = onLeave,
            )
        }
    }
}
