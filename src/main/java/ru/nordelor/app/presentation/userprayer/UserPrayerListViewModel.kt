/*
 * Joins the user's saved prayers with icon section previews into one list state, giving each
 * prayer its icon title when one is found. The result is a StateFlow that starts empty and stops
 * listening five seconds after its last collector leaves.
 */
package ru.nordelor.app.presentation.userprayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ru.nordelor.app.domain.IconRepository
import ru.nordelor.app.domain.UserPrayerRepository

@HiltViewModel
class UserPrayerListViewModel @Inject constructor(
    repository: UserPrayerRepository,
    iconRepository: IconRepository,
) : ViewModel() {

    /**
     * Rebuilt on each emission from either source, but only after both have emitted once.
     */
    val state: StateFlow<UserPrayerListUiState> =
        combine(repository.observeAll(), iconRepository.observeSections(500)) { prayers, sections ->
            // Icon titles by icon id, taken from the section previews
            val titles = sections
                .flatMap { it.preview }
                .associate { it.id to it.titleRu }
            UserPrayerListUiState(
                prayers.map {
                    // Title is null if the prayer has no icon id or no preview matches it. On
                    // duplicate ids, associate keeps the last.
                    UserPrayerItem(
                        it.id,
                        it.title,
                        it.text,
                        it.iconId?.let(titles::get),
                    )
                },
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = UserPrayerListUiState(),
        )
}
