/*
 * Suspending read access to Bible text, including kathismas, books, chapters, psalm ranges, search
 * and passages, plus a translation code that may be null.
 */
package ru.nordelor.app.domain

interface BibleRepository {
    suspend fun kathismas(): List<Kathisma>
    suspend fun books(): List<BibleBook>
    suspend fun chapter(bookId: Int, chapter: Int): List<Verse>
    suspend fun psalms(from: Int, to: Int): List<Verse>
    suspend fun search(query: String): List<Verse>
    /**
     * The start and end chapters may differ, so a passage can span chapters.
     */
    suspend fun passage(
        bookId: Int,
        fromChapter: Int,
        fromVerse: Int,
        toChapter: Int,
        toVerse: Int
    ): List<Verse>

    /** Translation code of the Bible text. */
    suspend fun translation(): String?
}
