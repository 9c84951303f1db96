/*
 * Holds the prayer editor's form values; saving is allowed only when title and text both contain
 * non-whitespace characters.
 */
package ru.nordelor.app.presentation.userprayer

data class UserPrayerEditorUiState(
    val isNew: Boolean = true,
    val title: String = "",
    val text: String = "",
    val iconTitle: String? = null,
    val closed: Boolean = false,
) {
    val canSave: Boolean get() = title.isNotBlank() && text.isNotBlank()
}
