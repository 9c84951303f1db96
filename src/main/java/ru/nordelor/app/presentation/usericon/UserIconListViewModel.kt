/*
 * Turns the repository's user-icon stream into screen state and passes deletions to the
 * repository; delete never alters state directly, so any change appears only through that stream.
 */
package ru.nordelor.app.presentation.usericon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.nordelor.app.domain.IconRepository

@HiltViewModel
class UserIconListViewModel @Inject constructor(
    private val repository: IconRepository,
) : ViewModel() {

    val state: StateFlow<UserIconListUiState> =
        repository.observeUserIcons()
            .map { UserIconListUiState(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UserIconListUiState())

    fun delete(iconId: Long) {
        viewModelScope.launch { repository.deleteUserIcon(iconId) }
    }
}
