/*
 * Merges the prayerbook's section stream and last-read stream into one state for the Books screen.
 */
package ru.nordelor.app.presentation.books

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.PrayerbookRepository

/** Экран «Книги». Объединяет оглавление с последней прочитанной молитвой. */
@HiltViewModel
class BooksViewModel @Inject constructor(
    repository: PrayerbookRepository,
) : ViewModel() {

    /**
     * combine emits only after both flows have produced a value, and again whenever either
     * changes; until then subscribers see an empty BooksUiState. Upstream collection stops five
     * seconds after the last subscriber leaves, so brief gaps such as rotation keep it running.
     */
    val state: StateFlow<BooksUiState> =
        combine(
            repository.observeSections(),
            repository.observeLastRead(),
        ) { sections, lastRead ->
            BooksUiState(sections = sections, lastRead = lastRead)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            BooksUiState(),
        )
}
