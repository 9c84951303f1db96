/*
 * Exposes the repository's favorites stream to the profile screen as a StateFlow of
 * ProfileUiState.
 */
package ru.nordelor.app.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.IconRepository

@HiltViewModel
class ProfileViewModel @Inject constructor(
    repository: IconRepository,
) : ViewModel() {
    /**
     * Each emitted list is wrapped in a new ProfileUiState. Collectors see an empty state until
     * the first emission. The upstream stays active for 5000 ms after the last collector leaves.
     */
    val state: StateFlow<ProfileUiState> = repository.observeFavorites()
        .map(::ProfileUiState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProfileUiState())
}
