/*
 * Loads one Bible passage, whose book and chapter/verse bounds arrive as navigation arguments
 * through SavedStateHandle, and exposes it together with the reader's text scale as a single
 * StateFlow. The first state already holds the book id, the first chapter and the stored scale. A
 * coroutine started in init then fetches the book list and the passage and fills in the title and
 * verses. onScale changes the scale, saving it to ReaderPrefs before publishing it.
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

/** Экран чтения Писания: загружает переданный отрывок и хранит размер шрифта. */
@HiltViewModel
class ReadingViewModel @Inject constructor(
    private val repository: BibleRepository,
    private val prefs: ReaderPrefs,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException while the view model is being built if any
     * argument is missing, so the route must supply all five.
     */
    private val bookId: Int = checkNotNull(savedStateHandle.get<Int>(ARG_BOOK))
    private val fromChapter: Int = checkNotNull(savedStateHandle.get<Int>(ARG_FROM_CHAPTER))
    private val fromVerse: Int = checkNotNull(savedStateHandle.get<Int>(ARG_FROM_VERSE))
    private val toChapter: Int = checkNotNull(savedStateHandle.get<Int>(ARG_TO_CHAPTER))
    private val toVerse: Int = checkNotNull(savedStateHandle.get<Int>(ARG_TO_VERSE))

    /**
     * Title and verses are not set here; the init coroutine adds them once loading finishes.
     */
    private val _state = MutableStateFlow(
        ReadingUiState(
            bookId = bookId,
            chapter = fromChapter,
            textScale = prefs.textScale,
        ),
    )
    val state: StateFlow<ReadingUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // If no book has this id, book stays null and the title shows only the range.
            val book = repository.books().firstOrNull { it.id == bookId }
            val verses = repository.passage(
                bookId, fromChapter, fromVerse, toChapter, toVerse,
            )
            // Example: 3:16 to 3:18 gives "3:16–18", while 3:16 to 4:2 gives "3:16 – 4:2" with
            // spaces around the dash.
            val range = if (fromChapter == toChapter) {
                "$fromChapter:$fromVerse\u2013$toVerse"
            } else {
                "$fromChapter:$fromVerse \u2013 $toChapter:$toVerse"
            }
            _state.update {
                // trim removes the leading space left when the book title is null.
                it.copy(title = "${book?.title.orEmpty()} $range".trim(), verses = verses)
            }
        }
    }

    fun onScale(delta: Int) {
        // Clamped to 0..2, so 2 plus 1 stays 2 and 0 minus 1 stays 0. It is written to prefs so a
        // later screen starts at the same scale.
        val next = (_state.value.textScale + delta).coerceIn(0, 2)
        prefs.textScale = next
        _state.update { it.copy(textScale = next) }
    }

    companion object {
        const val ARG_BOOK = "book"
        const val ARG_FROM_CHAPTER = "fromChapter"
        const val ARG_FROM_VERSE = "fromVerse"
        const val ARG_TO_CHAPTER = "toChapter"
        const val ARG_TO_VERSE = "toVerse"
    }
}
