package ru.nordelor.app.presentation.temples

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.nordelor.app.domain.Temple
import ru.nordelor.app.domain.TempleRepository

/**
 * The map screen's state: temples currently in view (debounced bounds query), the selected one,
 * the user's own location, and the nearest-temple list mode.
 */
@HiltViewModel
class TempleMapViewModel @Inject constructor(
  private val repository: TempleRepository,
) : ViewModel() {

  private val _state = MutableStateFlow(TempleMapUiState())
  val state: StateFlow<TempleMapUiState> = _state.asStateFlow()

  private var boundsJob: Job? = null

  init {
    viewModelScope.launch {
      // Read once, when the view model is created.
      _state.update { it.copy(fetchedOn = repository.fetchedOn()) }
    }
  }

  /** Camera settled on the given bounds; markers only show from [MIN_MARKER_ZOOM] on.
   *  Debounced by 250 ms — a newer call cancels the pending query. */
  fun onBounds(south: Double, west: Double, north: Double, east: Double, zoom: Double) {
    // Cancel before the zoom check, so a query still pending from a closer zoom cannot overwrite
    // the empty zoomed-out list.
    boundsJob?.cancel()
    if (zoom < MIN_MARKER_ZOOM) {
      _state.update { it.copy(temples = emptyList(), zoomedOut = true) }
      return
    }
    boundsJob = viewModelScope.launch {
      // This is the debounce: a call arriving within these 250 ms cancels the job here, before the
      // repository is queried.
      delay(250)
      val temples = repository.inBounds(south, west, north, east)
      _state.update { it.copy(temples = temples, zoomedOut = false) }
    }
  }

  fun onSelect(temple: Temple) = _state.update { it.copy(selected = temple) }

  fun onLocating(active: Boolean) = _state.update { it.copy(locating = active) }

  fun onMyPlace(lat: Double, lon: Double, accuracy: Float) {
    // The position shows and locating clears at once; the nearest list follows when the repository
    // answers.
    _state.update { it.copy(locating = false, myPlace = MyPlace(lat, lon, accuracy)) }
    viewModelScope.launch {
      _state.update { it.copy(nearest = repository.nearest(lat, lon)) }
    }
  }

  fun onToggleNearest() = _state.update { it.copy(showNearest = !it.showNearest) }

  companion object {
    /** Below this zoom no markers are loaded and the state is marked as zoomed out. */
    const val MIN_MARKER_ZOOM = 12.0
  }
}
