/*
 * Holds everything the icon editor draws; canSave needs a non-blank title and, for a new icon, a
 * picked image.
 */
package ru.nordelor.app.presentation.usericon

data class UserIconEditorUiState(
    val isNew: Boolean = true,
    val pickedUri: String? = null,   // picked image URI, required when creating
    val imagePath: String? = null,
    val title: String = "",
    val description: String = "",
    val prayerTitle: String = "",
    val prayerText: String = "",
    val isSaving: Boolean = false,
    val saved: Boolean = false,
    val error: String? = null
) {
    /**
     * An update may save with no picked uri.
     */
    val canSave get() = title.isNotBlank() && (!isNew || pickedUri != null)
}
