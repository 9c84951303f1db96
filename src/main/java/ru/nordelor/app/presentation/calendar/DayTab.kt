package ru.nordelor.app.presentation.calendar

/**
 * Вкладки карточки дня.
 */
enum class DayTab { DESCRIPTION, READINGS, SERVICE }
