/*
 * Publishes the feasts of the current year as a state flow. The repository stream for that year is
 * wrapped into screen state.
 */
package ru.nordelor.app.presentation.feasts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.CalendarRepository

@HiltViewModel
class FeastsViewModel @Inject constructor(
    repository: CalendarRepository,
    clock: Clock,
) : ViewModel() {

    /**
     * Read from the injected clock once at construction, so an open screen keeps its year after
     * New Year.
     */
    private val year = LocalDate.now(clock).year

    val state: StateFlow<FeastsUiState> = repository.observeFeasts(year)
        .map { FeastsUiState(year = year, feasts = it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = FeastsUiState(year = year),
        )
}
