/*
 * Serves Bible text, book lists, kathisma ranges and meta values from a read-only SQLite database
 * shipped in assets. Every query method first calls open. Under a mutex, open copies the asset
 * into internal storage when the stored size doesn't match, opens the copy once and caches the
 * handle in db. Queries run on Dispatchers.IO and map cursor rows to domain objects. Verse queries
 * share readVerses, so they must select book_id, chapter, verse and text in that order. If opening
 * fails, list methods return an empty list and meta returns null.
 */
package ru.nordelor.app.data.local

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.nordelor.app.domain.BibleBook
import ru.nordelor.app.domain.Kathisma
import ru.nordelor.app.domain.Verse

/**
 * Текст Библии из базы SQLite. База лежит в assets, при первом запуске
 * переносится во внутреннюю память и читается оттуда.
 */
@Singleton
class BibleStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Written only inside the opening lock. It stays null after a failed open, so the next call
     * tries again.
     */
    private var db: SQLiteDatabase? = null
    // Одновременные первые запросы ждут одного переноса и одного открытия базы.
    private val opening = Mutex()

    /** Перенести (при необходимости) и открыть базу. При ошибке возвращает null. */
    internal suspend fun open(): SQLiteDatabase? = withContext(Dispatchers.IO) { opening.withLock {
        // Checked inside the lock, so a caller that waited on another caller's open reuses that
        // handle instead of copying the file again.
        db?.let { return@withContext it }
        try {
            val target = File(context.filesDir, FILE)
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // Копия считается готовой, если файл есть и сохранённый размер совпадает с размером ассета.
            val assetSize = context.assets.open(ASSET)
                .use { s -> val buf = ByteArray(64 * 1024); var n = 0L; var r: Int
                    while (s.read(buf).also { r = it } > 0) n += r; n }
            // A missing file, or no saved size (the default is -1), forces a fresh copy.
            val ready = target.exists() && prefs.getLong(KEY_SIZE, -1L) == assetSize
            if (!ready) {
                // Overwrites any existing copy. The size is saved only after the copy finishes, so
                // an interrupted copy is redone on the next open.
                context.assets.open(ASSET).use { input ->
                    target.outputStream().use { out -> input.copyTo(out) }
                }
                prefs.edit().putLong(KEY_SIZE, assetSize).apply()
            }
            // Opened read-only; no method in this class writes to the database.
            db = SQLiteDatabase.openDatabase(target.path, null, SQLiteDatabase.OPEN_READONLY)
            db
        } catch (t: Throwable) {
            // Any failure here is logged and swallowed, and callers receive null.
            Log.e(TAG, "Библия не открылась", t)
            null
        }
    } }

    suspend fun books(): List<BibleBook> = withContext(Dispatchers.IO) {
        val d = open() ?: return@withContext emptyList()
        d.rawQuery("SELECT id, title, testament, chapter_count FROM books ORDER BY id", null).use { c ->
            buildList {
                while (c.moveToNext()) add(
                    BibleBook(c.getInt(0), c.getString(1), c.getString(2) == "NEW", c.getInt(3))
                )
            }
        }
    }

    suspend fun chapter(bookId: Int, chapter: Int): List<Verse> = withContext(Dispatchers.IO) {
        val d = open() ?: return@withContext emptyList()
        d.rawQuery(
            "SELECT book_id, chapter, verse, text FROM verses WHERE book_id = ? AND chapter = ? ORDER BY verse",
            arrayOf(bookId.toString(), chapter.toString()),
        ).use { readVerses(it) }
    }

    /** Поиск по тексту стихов. Запрос приводится к нижнему регистру, «ё» заменяется на «е». */
    suspend fun search(query: String, limit: Int = 200): List<Verse> = withContext(Dispatchers.IO) {
        // For example, "  Ёлка " becomes "елка".
        val q = query.trim().lowercase(Locale.ROOT).replace('ё', 'е')
        // Queries shorter than three characters after trimming return empty without opening the
        // database.
        if (q.length < 3) return@withContext emptyList()
        val d = open() ?: return@withContext emptyList()
        d.rawQuery(
            "SELECT book_id, chapter, verse, text FROM verses " +
                "WHERE search LIKE '%' || ? || '%' ORDER BY book_id, chapter, verse LIMIT ?",
            arrayOf(q, limit.toString()),
        ).use { readVerses(it) }
    }

    /** Отрывок от одного стиха до другого включительно: «Ин 3:16–22». */
    suspend fun passage(
        bookId: Int,
        fromChapter: Int, fromVerse: Int,
        toChapter: Int, toVerse: Int,
    ): List<Verse> = withContext(Dispatchers.IO) {
        val d = open() ?: return@withContext emptyList()
        // For the range 3:16 to 4:5, the query takes chapters 3 and 4, then drops verses below 16
        // in chapter 3 and verses above 5 in chapter 4. When both ends are in the same chapter,
        // both filters apply to it, so 3:16 to 3:22 yields verses 16 to 22.
        d.rawQuery(
            "SELECT book_id, chapter, verse, text FROM verses " +
                "WHERE book_id = ? AND chapter BETWEEN ? AND ? " +
                // Отсекаем стихи до начального в первой главе и после конечного в последней.
                "AND NOT (chapter = ? AND verse < ?) AND NOT (chapter = ? AND verse > ?) " +
                "ORDER BY chapter, verse",
            arrayOf(
                bookId.toString(), fromChapter.toString(), toChapter.toString(),
                fromChapter.toString(), fromVerse.toString(),
                toChapter.toString(), toVerse.toString(),
            ),
        ).use { readVerses(it) }
    }

    suspend fun kathismas(): List<Kathisma> = withContext(Dispatchers.IO) {
        val d = open() ?: return@withContext emptyList()
        d.rawQuery("SELECT id, psalm_from, psalm_to FROM kathisma ORDER BY id", null).use { c ->
            buildList {
                while (c.moveToNext()) add(Kathisma(c.getInt(0), c.getInt(1), c.getInt(2)))
            }
        }
    }

    /**
     * Returns every verse of book PSALTER_ID whose chapter lies between from and to inclusive, for
     * example the range given by a Kathisma.
     */
    suspend fun psalms(from: Int, to: Int): List<Verse> = withContext(Dispatchers.IO) {
        val d = open() ?: return@withContext emptyList()
        d.rawQuery(
            "SELECT book_id, chapter, verse, text FROM verses " +
                "WHERE book_id = ? AND chapter BETWEEN ? AND ? ORDER BY chapter, verse",
            arrayOf(PSALTER_ID.toString(), from.toString(), to.toString()),
        ).use { readVerses(it) }
    }

    /** Значение из таблицы meta. Возвращает null, если ключа нет. */
    suspend fun meta(key: String): String? = withContext(Dispatchers.IO) {
        val d = open() ?: return@withContext null
        // Only the first matching row is read.
        d.rawQuery("SELECT value FROM meta WHERE key = ?", arrayOf(key))?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    /**
     * Reads from the cursor's current position to the end. A freshly returned cursor starts before
     * its first row, so every row is included.
     */
    internal fun readVerses(c: Cursor): List<Verse> = buildList {
        while (c.moveToNext()) add(Verse(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3)))
    }

    companion object {
        const val PSALTER_ID = 19
        private const val ASSET = "bible/bible.sqlite"
        private const val FILE = "bible.sqlite"
        private const val PREFS = "bible"
        private const val KEY_SIZE = "asset_size"
        private const val TAG = "BibleStore"
    }
}
