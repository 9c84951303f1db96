/*
 * Builds the contents of one prayerbook section. The title is fetched once at creation into its
 * own flow and combined with the repository's live entry list, headings included. The state
 * changes whenever either of them changes. Construction throws if the section key is missing from
 * saved state.
 */
package ru.nordelor.app.presentation.books

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.PrayerbookRepository

/** Оглавление раздела Молитвослова: заголовок и записи. */
@HiltViewModel
class PrayerSectionViewModel @Inject constructor(
    repository: PrayerbookRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val sectionKey: String = checkNotNull(savedStateHandle[ARG_SECTION_KEY])

    private val title = MutableStateFlow("")

    init {
        // A null title becomes empty, and until it loads, states carry an empty title.
        viewModelScope.launch { title.value = repository.sectionTitle(sectionKey).orEmpty() }
    }

    /**
     * The upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val state: StateFlow<PrayerSectionUiState> =
        combine(title, repository.observeEntries(sectionKey)) { title, entries ->
            PrayerSectionUiState(title = title, entries = entries)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PrayerSectionUiState())

    companion object {
        const val ARG_SECTION_KEY = "sectionKey"
    }
}
