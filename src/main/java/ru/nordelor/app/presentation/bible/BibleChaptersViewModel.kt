/*
 * Loads the title and chapter count of one book for the chapter picker. The book id comes from the
 * navigation arguments. A coroutine started in init searches the repository's book list for that
 * id and replaces the whole state once.
 */
package ru.nordelor.app.presentation.bible

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.nordelor.app.domain.BibleRepository

/** Заголовок и число глав выбранной книги. */
@HiltViewModel
class BibleChaptersViewModel @Inject constructor(
    repository: BibleRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val bookId = checkNotNull(savedStateHandle.get<Int>(ARG_BOOK_ID))

    private val _state = MutableStateFlow(BibleChaptersUiState())
    val state: StateFlow<BibleChaptersUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // If no book has this id, the state keeps its defaults: an empty title and zero
            // chapters.
            repository.books().firstOrNull { it.id == bookId }?.let { book ->
                _state.value = BibleChaptersUiState(title = book.title, chapters = book.chapters)
            }
        }
    }

    companion object {
        const val ARG_BOOK_ID = "bookId"
    }
}
