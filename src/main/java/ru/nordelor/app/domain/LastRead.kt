package ru.nordelor.app.domain

/** Где пользователь читал молитвослов в последний раз. */
data class LastRead(val entryKey: String, val sectionKey: String, val title: String)
