/*
 * Implements the Bible repository by forwarding each call unchanged to BibleStore, with no
 * caching, mapping or checks added here.
 */
package ru.nordelor.app.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ru.nordelor.app.data.local.BibleStore
import ru.nordelor.app.domain.BibleBook
import ru.nordelor.app.domain.BibleRepository
import ru.nordelor.app.domain.Kathisma
import ru.nordelor.app.domain.Verse

/** Thin pass-through over [BibleStore]. */
@Singleton
class BibleRepositoryImpl @Inject constructor(
    private val store: BibleStore,
) : BibleRepository {
    override suspend fun books(): List<BibleBook> = store.books()
    override suspend fun chapter(bookId: Int, chapter: Int): List<Verse> = store.chapter(bookId, chapter)
    override suspend fun search(query: String): List<Verse> = store.search(query)
    /**
     * Chapter and verse bounds reach the store in the same order and are not validated here.
     */
    override suspend fun passage(
        bookId: Int,
        fromChapter: Int,
        fromVerse: Int,
        toChapter: Int,
        toVerse: Int,
    ): List<Verse> = store.passage(bookId, fromChapter, fromVerse, toChapter, toVerse)

    override suspend fun kathismas(): List<Kathisma> = store.kathismas()
    override suspend fun psalms(from: Int, to: Int): List<Verse> = store.psalms(from, to)
    /**
     * The translation name is read from the store's metadata under the key "translation".
     */
    override suspend fun translation() = store.meta("translation")
}
