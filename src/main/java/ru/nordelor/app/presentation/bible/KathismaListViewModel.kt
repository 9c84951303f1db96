/*
 * Exposes the list of kathismas. The state starts empty and is filled once by a coroutine launched
 * in init, which replaces it with the repository's result.
 */
package ru.nordelor.app.presentation.bible

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.nordelor.app.domain.BibleRepository

/** Список кафизм. */
@HiltViewModel
class KathismaListViewModel @Inject constructor(
    repository: BibleRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(KathismaListUiState())
    val state: StateFlow<KathismaListUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Nothing else writes the state, so the list is fetched once per view model instance.
            _state.value = KathismaListUiState(items = repository.kathismas())
        }
    }
}
