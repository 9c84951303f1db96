/*
 * Holds one user prayer for display, with an optional icon title.
 */
package ru.nordelor.app.presentation.userprayer

data class UserPrayerItem(
    val id: Long,
    val title: String,
    val text: String,
    val iconTitle: String?
)
