/*
 * List screen state holding user prayers, empty by default.
 */
package ru.nordelor.app.presentation.userprayer

data class UserPrayerListUiState(
    val prayers: List<UserPrayerItem> = emptyList()
)
