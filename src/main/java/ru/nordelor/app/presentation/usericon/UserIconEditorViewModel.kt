/*
 * Holds the state for creating or editing a user icon. An id of 0 from saved state means a new
 * icon; otherwise the first stored icon from the repository fills the form once. Change callbacks
 * copy values into the state flow. Save trims the fields and calls add or update. A successful
 * save and delete both set saved.
 */
package ru.nordelor.app.presentation.usericon

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ru.nordelor.app.domain.IconRepository

@HiltViewModel
class UserIconEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: IconRepository,
) : ViewModel() {

    /**
     * A missing argument falls back to 0, which the class treats everywhere as having no stored
     * icon.
     */
    private val iconId: Long = savedStateHandle.get<Long>(ARG_ICON_ID) ?: 0L

    private val _state = MutableStateFlow(UserIconEditorUiState(isNew = iconId == 0L))
    val state: StateFlow<UserIconEditorUiState> = _state.asStateFlow()

    init {
        if (iconId != 0L) {
            viewModelScope.launch {
                // Only the first emission is read, so later changes to the stored icon never
                // overwrite edits; a null icon leaves the form empty.
                repository.observeIcon(iconId).first()?.let { icon ->
                    _state.update {
                        it.copy(
                            isNew = false,
                            imagePath = icon.imagePath,
                            title = icon.titleRu,
                            description = icon.description,
                            prayerTitle = icon.prayerTitle.orEmpty(),
                            prayerText = icon.prayerText.orEmpty(),
                        )
                    }
                }
            }
        }
    }

    fun onImagePicked(uri: String) = _state.update { it.copy(pickedUri = uri, error = null) }
    fun onTitleChange(value: String) = _state.update { it.copy(title = value) }
    fun onDescriptionChange(value: String) = _state.update { it.copy(description = value) }
    fun onPrayerTitleChange(value: String) = _state.update { it.copy(prayerTitle = value) }
    fun onPrayerTextChange(value: String) = _state.update { it.copy(prayerText = value) }

    fun save() {
        val snapshot = _state.value
        // Stops a second save while one runs, or when canSave is false, leaving the state
        // unchanged.
        if (!snapshot.canSave || snapshot.isSaving) return
        _state.update { it.copy(isSaving = true, error = null) }
        viewModelScope.launch {
            val title = snapshot.title.trim()
            val description = snapshot.description.trim()
            // Blank prayer fields are stored as null, e.g. "  " trims to "" and becomes null.
            val prayerTitle = snapshot.prayerTitle.trim().ifBlank { null }
            val prayerText = snapshot.prayerText.trim().ifBlank { null }

            val success = if (snapshot.isNew) {
                repository.addUserIcon(
                    sourceUri = snapshot.pickedUri!!,
                    title = title,
                    description = description,
                    prayerTitle = prayerTitle,
                    prayerText = prayerText,
                ) != null
            } else {
                repository.updateUserIcon(
                    id = iconId,
                    title = title,
                    description = description,
                    prayerTitle = prayerTitle,
                    prayerText = prayerText,
                )
                // Adding reports failure by returning null; the update call returns no result and
                // counts as success.
                true
            }
            _state.update {
                // On failure the form stays and the error shows until onImagePicked or the next
                // save clears it.
                if (success) it.copy(isSaving = false, saved = true)
                else it.copy(isSaving = false, error = "Не удалось прочитать изображение. Выберите другое.")
            }
        }
    }

    fun delete() {
        // There is nothing to delete for a new icon, so this returns at once.
        if (iconId == 0L) return
        viewModelScope.launch {
            repository.deleteUserIcon(iconId)
            _state.update { it.copy(saved = true) }
        }
    }

    companion object {
        const val ARG_ICON_ID = "iconId"
    }
}
