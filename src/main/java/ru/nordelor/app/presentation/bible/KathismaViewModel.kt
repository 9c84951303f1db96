/*
 * Loads the psalm verses of one kathisma and exposes them, with the stored text-size step, as a
 * StateFlow. The first number comes from the saved-state argument and loads at creation. onShift
 * moves the requested number within 1..20 and cancels any unfinished load. onScale stores a 0..2
 * text step in prefs and then in the state.
 */
package ru.nordelor.app.presentation.bible

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.nordelor.app.core.util.ReaderPrefs
import ru.nordelor.app.domain.BibleRepository

@HiltViewModel
class KathismaViewModel @Inject constructor(
    private val repository: BibleRepository,
    private val prefs: ReaderPrefs,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws during construction if the saved state has no ARG_NUMBER.
     */
    private val _state = MutableStateFlow(
        KathismaUiState(
            number = checkNotNull(savedStateHandle[ARG_NUMBER]),
            textScale = prefs.textScale,
        ),
    )
    val state: StateFlow<KathismaUiState> = _state.asStateFlow()
    // The kathisma last asked for: shifts count from it, and its load cancels an older one.
    private var wanted = _state.value.number
    private var loading: Job? = null

    init {
        loading = viewModelScope.launch { load(_state.value.number) }
    }

    private suspend fun load(number: Int) {
        // For an unknown number, load returns without touching the state, so the screen keeps what
        // it showed before.
        val ref = repository.kathismas().firstOrNull { it.number == number } ?: return
        _state.update {
            // The number only changes once loading finishes.
            it.copy(number = number, from = ref.from, to = ref.to, verses = repository.psalms(ref.from, ref.to))
        }
    }

    fun onShift(delta: Int) {
        // For example, wanted 20 with delta +1 stays at 20, so the check below ignores the shift.
        val next = (wanted + delta).coerceIn(1, 20)
        if (next == wanted) return
        wanted = next
        loading?.cancel()
        loading = viewModelScope.launch { load(next) }
    }

    fun onScale(delta: Int) {
        // The clamped value is saved first; for example, scale 2 plus 1 stays 2. The state then
        // copies it.
        val next = (_state.value.textScale + delta).coerceIn(0, 2)
        prefs.textScale = next
        _state.update { it.copy(textScale = next) }
    }

    companion object {
        const val ARG_NUMBER = "number"
    }
}
