/*
 * Builds the prayer reader's screen state by combining the section's live entry list with the
 * current entry key and the text scale. Heading entries are dropped first, so the position, the
 * total and the previous and next keys count only readable entries. onEntry moves the reader by
 * key, onScale clamps and stores the text size, and onRead passes the entry to the repository.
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
import kotlinx.coroutines.flow.update
import ru.nordelor.app.core.util.ReaderPrefs
import ru.nordelor.app.domain.PrayerbookEntry
import ru.nordelor.app.domain.PrayerbookRepository

/**
 * Читалка Молитвослова. Отметка прочитанного, листание соседей, размер
 * текста. Заголовки разделов экран читалки не видит.
 */
@HiltViewModel
class PrayerReaderViewModel @Inject constructor(
    private val repository: PrayerbookRepository,
    private val prefs: ReaderPrefs,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws when the navigation argument is absent, so the view model cannot be
     * built without a section key.
     */
    private val sectionKey: String = checkNotNull(savedStateHandle[ARG_SECTION_KEY])
    /**
     * The entry key is held in a flow so that onEntry makes combine emit a new state.
     */
    private val entryKey = MutableStateFlow<String>(checkNotNull(savedStateHandle[ARG_ENTRY_KEY]))
    /**
     * Starts from the stored scale so the text size carries over between openings.
     */
    private val textScale = MutableStateFlow(prefs.textScale)

    /** Отмечает запись прочитанной. */
    fun onRead(entry: PrayerbookEntry) {
        viewModelScope.launch { repository.rememberRead(entry) }
    }

    fun onEntry(key: String) {
        entryKey.value = key
    }

    fun onScale(delta: Int) {
        // The scale is clamped to 0..2: a scale of 2 with a delta of +1 gives 3, which is coerced
        // back to 2.
        textScale.update { (it + delta).coerceIn(0, 2) }
        // The value is read after update, so prefs always store the clamped scale.
        prefs.textScale = textScale.value
    }

    /**
     * Example: readable entries [a, b, c] with key b give index 1, so position is 2, total is 3,
     * previousKey is a and nextKey is c.
     */
    val state: StateFlow<PrayerReaderUiState> =
        combine(repository.observeEntries(sectionKey), entryKey, textScale) { entries, key, scale ->
            val readable = entries.filterNot { it.isHeading }
            // If the key is missing or names a heading, index is -1: entry is null, position 0,
            // previousKey null and nextKey the first readable entry.
            val index = readable.indexOfFirst { it.key == key }
            // The section title is left empty here.
            PrayerReaderUiState(
                entry = readable.getOrNull(index),
                sectionTitle = "",
                position = index + 1,
                total = readable.size,
                previousKey = readable.getOrNull(index - 1)?.key,
                nextKey = readable.getOrNull(index + 1)?.key,
                textScale = scale,
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), PrayerReaderUiState(textScale = prefs.textScale))

    companion object {
        const val ARG_SECTION_KEY = "sectionKey"
        const val ARG_ENTRY_KEY = "entryKey"
    }
}
