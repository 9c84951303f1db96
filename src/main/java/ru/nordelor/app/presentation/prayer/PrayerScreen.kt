package ru.nordelor.app.presentation.prayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

// Collects the view model state and wires its actions into PrayerScreen.
@Composable
fun PrayerRoute(
    onBack: () -> Unit,
    onAddPrayer: (Long) -> Unit,
    viewModel: PrayerViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so a backgrounded screen receives no
    // updates and resumes from the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    PrayerScreen(
        state = state,
        onBack = onBack,
        onAddPrayer = onAddPrayer,
        onFavoriteClick = viewModel::onFavoriteClick,
        onCandleToggle = viewModel::onCandleToggle,
        onLeave = viewModel::onLeave,
    )
}

private val OakBlack = Color(0xFF140C05)
