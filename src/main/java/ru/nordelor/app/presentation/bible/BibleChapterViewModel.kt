/*
 * Drives the reading screen for one chapter of one book. The book id and starting chapter come
 * from the navigation arguments in SavedStateHandle. The init coroutine first looks up the book's
 * title and chapter count, then loads that chapter's verses. Chapter shifts are clamped to the
 * book's range and start another load, and a text scale change goes both to ReaderPrefs and to the
 * state.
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.nordelor.app.core.util.ReaderPrefs
import ru.nordelor.app.domain.BibleRepository

@HiltViewModel
class BibleChapterViewModel @Inject constructor(
    private val repository: BibleRepository,
    private val prefs: ReaderPrefs,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException when the view model is created without this argument.
     */
    private val bookId: Int = checkNotNull(savedStateHandle.get<Int>(ARG_BOOK_ID))

    private val _state = MutableStateFlow(
        BibleChapterUiState(
            chapter = checkNotNull(savedStateHandle.get<Int>(ARG_CHAPTER)),
            textScale = prefs.textScale,
        ),
    )
    val state: StateFlow<BibleChapterUiState> = _state.asStateFlow()
    // The chapter last asked for: shifts count from it, and a load that finishes after a later
    // request is dropped.
    private var wanted = _state.value.chapter

    init {
        viewModelScope.launch {
            // заголовок и число глав берутся из списка книг
            repository.books().firstOrNull { it.id == bookId }?.let { book ->
                _state.update { it.copy(title = book.title, chapters = book.chapters) }
            }
            // Runs only after the lookup, so chapters is already known when the verses arrive.
            load(_state.value.chapter)
        }
    }

    private suspend fun load(chapter: Int) {
        val verses = repository.chapter(bookId, chapter)
        // Example: shifting to 4 and then to 5 before chapter 4 returns leaves wanted at 5, so the
        // chapter 4 result is skipped.
        if (chapter != wanted) return
        // Chapter and verses change together.
        _state.update { it.copy(chapter = chapter, verses = verses) }
    }

    fun onChapterShift(delta: Int) {
        // With wanted 3, chapters 10 and delta -5, the target is 1; at chapter 1, a delta of -1
        // also gives 1, and the next line returns without a load.
        val target = (wanted + delta).coerceIn(1, _state.value.chapters)
        if (target == wanted) return
        wanted = target
        viewModelScope.launch { load(target) }
    }

    fun onScale(delta: Int) {
        // Example: scale 2 plus 1 stays 2.
        val next = (_state.value.textScale + delta).coerceIn(0, 2)
        prefs.textScale = next
        _state.update { it.copy(textScale = next) }
    }

    companion object {
        const val ARG_BOOK_ID = "bookId"
        const val ARG_CHAPTER = "chapter"
    }
}
