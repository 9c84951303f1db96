/*
 * A single verse's text, addressed by integer bookId, chapter and verse numbers.
 */
package ru.nordelor.app.domain

data class Verse(val bookId: Int, val chapter: Int, val verse: Int, val text: String)
