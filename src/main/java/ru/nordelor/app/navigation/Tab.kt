/*
 * Defines the five bottom-navigation tabs, each tying a navigation route string to a Russian label
 * and an icon.
 */
package ru.nordelor.app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector
import ru.nordelor.app.R

/**
 * Each tab sets exactly one of icon or iconRes, either a vector from the icon set or a drawable
 * resource id, and leaves the other null.
 */
enum class Tab(
    val route: String,
    val label: String,
    val icon: ImageVector? = null,
    val iconRes: Int? = null,
    val raised: Boolean = false,
) {
    LIBRARY("library", "Иконостас", icon = Icons.Default.MenuBook),
    CALENDAR("calendar", "Календарь", icon = Icons.Default.CalendarMonth),
    /**
     * This is the only tab with raised set and the only one with a drawable icon, and its route is
     * prayer_picker rather than the tab's name.
     */
    PRAYER("prayer_picker", "Молитва", iconRes = R.drawable.ic_cross_ornate, raised = true),
    BOOKS("books", "Книги", icon = Icons.AutoMirrored.Filled.LibraryBooks),
    PROFILE("profile", "Профиль", icon = Icons.Default.Person),
}
