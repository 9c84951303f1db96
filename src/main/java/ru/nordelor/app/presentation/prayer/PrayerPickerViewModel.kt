/*
 * Builds the prayer picker's screen state by merging four streams into one StateFlow. The
 * icon-of-day id for a fixed date becomes a live icon stream, or null when there is no id.
 * Favorites, recent icons and section previews join it, and the sections are flattened into one
 * list. The result is shared while collected and for five seconds after the last collector leaves.
 */
package ru.nordelor.app.presentation.prayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.IconRepository
import ru.nordelor.app.domain.ObserveIcon
import ru.nordelor.app.domain.ObserveIconOfDay

@HiltViewModel
class PrayerPickerViewModel @Inject constructor(
    repository: IconRepository,
    observeIconOfDay: ObserveIconOfDay,
    observeIcon: ObserveIcon,
    private val clock: Clock,
) : ViewModel() {

    /**
     * Read once from the injected clock, so the date stays fixed for this ViewModel's life, even
     * past midnight.
     */
    private val today: LocalDate = LocalDate.now(clock)

    /**
     * combine emits only after each stream has emitted once; until then collectors see the initial
     * state with a null icon and empty lists.
     */
    val state: StateFlow<PrayerPickerUiState> = combine(
        observeIconOfDay(today).flatMapLatest { id ->
            id?.let { observeIcon(it) } ?: flowOf(null)
        },
        repository.observeFavorites(),
        repository.observeRecent(),
        repository.observeSections(previewSize = 200),
    ) { iconOfDay, favorites, recent, sections ->
        PrayerPickerUiState(
            today = today,
            iconOfDay = iconOfDay,
            favorites = favorites,
            recent = recent,
            all = sections.flatMap { it.preview },
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PrayerPickerUiState(today = today))
}
