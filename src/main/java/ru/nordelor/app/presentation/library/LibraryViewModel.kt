/*
 * Merges the library sections and the user's own icons into one state flow, and passes icon
 * deletions to the repository. Until both sources first emit, subscribers see the loading default.
 */
package ru.nordelor.app.presentation.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.nordelor.app.domain.IconRepository
import ru.nordelor.app.domain.ObserveLibrary

@HiltViewModel
class LibraryViewModel @Inject constructor(
    observeLibrary: ObserveLibrary,
    private val repository: IconRepository,
) : ViewModel() {

    /**
     * combine waits for one value from each flow, then re-emits when either changes. isLoading
     * turns false on the first combined value.
     */
    val state: StateFlow<LibraryUiState> = combine(
        observeLibrary(),
        repository.observeUserIcons(),
    ) { sections, mine ->
        LibraryUiState(sections = sections, userIcons = mine, isLoading = false)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = LibraryUiState(),
    )

    /**
     * The deletion runs in viewModelScope and is cancelled if the ViewModel is cleared. The list
     * changes only when observeUserIcons emits again.
     */
    fun deleteUserIcon(iconId: Long) {
        viewModelScope.launch { repository.deleteUserIcon(iconId) }
    }
}
