/*
 * Runs backup export and restore for the UI and publishes their progress and outcome as
 * BackupUiState. Both public calls parse the URI string and pass the BackupManager call to run.
 * That method marks the state busy and launches the call in viewModelScope. When the call returns,
 * it clears busy and sets either a success summary with icon and prayer counts or the failure
 * message.
 */
package ru.nordelor.app.presentation.backup

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.nordelor.app.data.backup.BackupManager

@HiltViewModel
class BackupViewModel @Inject constructor(
    private val backup: BackupManager,
) : ViewModel() {

    private val _state = MutableStateFlow(BackupUiState())
    val state: StateFlow<BackupUiState> = _state.asStateFlow()

    fun export(uri: String) = run("Копия сохранена") {
        backup.export(Uri.parse(uri))
    }

    fun import_(uri: String) = run("Восстановлено") {
        backup.import_(Uri.parse(uri))
    }

    // Ignored while another operation is still running.
    private fun run(successPrefix: String, action: suspend () -> BackupManager.Result) {
        if (_state.value.busy) return
        // Clearing message and failed here hides the previous outcome while the new operation
        // runs.
        _state.update { it.copy(busy = true, message = null, failed = false) }
        viewModelScope.launch {
            when (val result = action()) {
                is BackupManager.Result.Success -> _state.update {
                    // For example, an export that returns 3 icons and 10 prayers yields "Копия
                    // сохранена: образов — 3, молитв — 10."
                    it.copy(
                        busy = false,
                        message = "$successPrefix: образов — ${result.icons}, молитв — ${result.prayers}.",
                        failed = false,
                    )
                }
                is BackupManager.Result.Failure -> _state.update {
                    it.copy(busy = false, message = result.message, failed = true)
                }
            }
        }
    }
}
