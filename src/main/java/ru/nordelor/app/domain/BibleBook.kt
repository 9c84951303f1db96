/*
 * Holds one Bible book's id, title, testament flag and chapter count.
 */
package ru.nordelor.app.domain

data class BibleBook(
    val id: Int,
    val title: String,
    val newTestament: Boolean,
    val chapters: Int,
)
