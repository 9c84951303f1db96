/*
 * Keeps the Bible screen state in one StateFlow: creation loads books and the active translation,
 * and each query change cancels the pending search. Trimmed queries under three characters clear
 * results at once; longer ones wait 350 ms, then set searching and store the repository's matches.
 */
package ru.nordelor.app.presentation.bible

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
import ru.nordelor.app.domain.BibleRepository

/**
 * Экран «Библия»: список книг и поиск по строке ввода.
 * Поиск: debounce 350 мс, старт с 3 символов.
 */
@HiltViewModel
class BibleBooksViewModel @Inject constructor(
    private val repository: BibleRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(BibleBooksUiState())
    val state: StateFlow<BibleBooksUiState> = _state.asStateFlow()

    /**
     * Cancelling this job while it waits out the delay stops the repository call for the outdated
     * query.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    books = repository.books(),
                    translation = repository.translation(),
                )
            }
        }
    }

    fun onQuery(query: String) {
        _state.update { it.copy(query = query) }
        searchJob?.cancel()
        // Only the length check trims; search gets the query as typed, so "  ab" counts as two
        // characters and clears results.
        if (query.trim().length < 3) {
            _state.update { it.copy(results = emptyList(), searching = false) }
            return
        }
        searchJob = viewModelScope.launch {
            delay(350) // debounce
            _state.update { it.copy(searching = true) }
            val found = repository.search(query)
            _state.update { it.copy(results = found, searching = false) }
        }
    }
}
