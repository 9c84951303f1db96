/*
 * Holds the backup screen's progress flag, the text of the last result and a flag marking that
 * result as an error.
 */
package ru.nordelor.app.presentation.backup

data class BackupUiState(
    val busy: Boolean = false,
    val message: String? = null,
    val failed: Boolean = false,
)
