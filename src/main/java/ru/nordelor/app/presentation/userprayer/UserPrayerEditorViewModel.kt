/*
 * Backs the screen that creates or edits one user prayer, reading a prayer id and an icon id from
 * saved state, where 0 means absent. On start it loads one of two things into a single state flow:
 * for an existing prayer, its title, text and icon title; for a new prayer, only the icon title.
 * Text edits update that state. Save and delete run repository writes in the view model scope,
 * then set closed so the screen can leave.
 */
package ru.nordelor.app.presentation.userprayer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.nordelor.app.domain.IconRepository
import ru.nordelor.app.domain.UserPrayerRepository

@HiltViewModel
class UserPrayerEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: UserPrayerRepository,
    private val iconRepository: IconRepository
) : ViewModel() {
    /**
     * A missing argument falls back to 0L, which the rest of the class treats as a new prayer.
     */
    private val prayerId: Long = savedStateHandle.get<Long>(ARG_PRAYER_ID) ?: 0L
    private val iconId: Long = savedStateHandle.get<Long>(ARG_ICON_ID) ?: 0L

    private val _state = MutableStateFlow(UserPrayerEditorUiState(isNew = prayerId == 0L))
    val state: StateFlow<UserPrayerEditorUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            if (prayerId != 0L) {
                val prayer = repository.byId(prayerId)
                if (prayer != null) {
                    _state.update { it.copy(isNew = false, title = prayer.title, text = prayer.text) }
                    // Runs only when the stored prayer has an icon; a null iconId leaves iconTitle
                    // unset.
                    prayer.iconId?.let { loadIconTitle(it) }
                }
            } else {
                if (iconId != 0L) loadIconTitle(iconId)
            }
        }
    }

    private suspend fun loadIconTitle(id: Long) {
        // Takes just the first emitted value, so later changes to the icon are not reflected in
        // the title.
        val icon = iconRepository.observeIcon(id).first()
        if (icon != null) _state.update { it.copy(iconTitle = icon.titleRu) }
    }

    fun onTitleChange(value: String) = _state.update { it.copy(title = value) }
    fun onTextChange(value: String) = _state.update { it.copy(text = value) }

    fun save() {
        // The state is read before launching, so edits made after save is called are not written.
        val snapshot = _state.value
        if (!snapshot.canSave) return
        viewModelScope.launch {
            if (snapshot.isNew) {
                repository.create(snapshot.title.trim(), snapshot.text.trim(), if (iconId != 0L) iconId else null)
            } else {
                val existing = repository.byId(prayerId)
                repository.update(prayerId, snapshot.title.trim(), snapshot.text.trim(), existing?.iconId)
            }
            _state.update { it.copy(closed = true) }
        }
    }

    fun delete() {
        if (prayerId == 0L) return
        viewModelScope.launch {
            repository.delete(prayerId)
            _state.update { it.copy(closed = true) }
        }
    }

    companion object {
        const val ARG_PRAYER_ID = "prayerId"
        const val ARG_ICON_ID = "iconId"
    }
}
