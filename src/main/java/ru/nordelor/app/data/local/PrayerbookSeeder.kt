/*
 * Copies the prayer book from a bundled JSON asset into Room in the background, and skips the work
 * when the saved stamp matches and entries already exist. seedIfNeeded launches seed on the
 * injected scope. seed parses the asset into section and entry lists with the local ingest
 * function, replaces the tables in one transaction, and saves the stamp only after that. The stamp
 * combines the asset's version with its text length, so an edit that changes the length reseeds
 * even without a version bump.
 */
package ru.nordelor.app.data.local

import android.content.Context
import android.util.Log
import androidx.room.withTransaction
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Загружает молитвослов из `assets/prayerbook/prayerbook.json` в Room при первом
 * запуске (и при обновлении содержимого — по версии/размеру ассета).
 */
@Singleton
class PrayerbookSeeder @Inject constructor(
    @ApplicationContext private val context: Context,
    private val databaseProvider: Provider<NordelorDatabase>,
    private val scope: CoroutineScope,
) {

    /**
     * Returns at once and does not report completion. Any Throwable, including JSON or IO errors,
     * is only logged and leaves the stamp unchanged, so a later call retries.
     */
    fun seedIfNeeded() {
        scope.launch {
            try {
                seed()
            } catch (error: Throwable) {
                Log.e(TAG, "Молитвослов не загрузился", error)
            }
        }
    }

    private suspend fun seed() {
        val db = databaseProvider.get()
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        val raw = context.assets.open(ASSET).bufferedReader().use { it.readText() }
        val root = JSONObject(raw)
        val baseVerified = root.optBoolean("verified", false)
        // A version of 3 and 52000 characters give "3:52000". A missing version counts as 1. The
        // length is in decoded characters, not bytes.
        val stamp = "${root.optInt("version", 1)}:${raw.length}"

        // Версия ассета не изменилась и база цела — пересеивать не нужно.
        if (prefs.getString(KEY_STAMP, null) == stamp && db.prayerbookDao().entryCount() > 0) return

        val sections = mutableListOf<PrayerSectionEntity>()
        val entries = mutableListOf<PrayerbookEntryEntity>()

        // sortOrder is the array index: sections by position in the file, entries within their own
        // section. Every entry takes the verified flag passed in. A missing key, title or entries
        // throws before the database is touched.
        fun ingest(sectionsArr: JSONArray, verified: Boolean) {
            for (i in 0 until sectionsArr.length()) {
                val s = sectionsArr.getJSONObject(i)
                val sectionKey = s.getString("key")
                sections += PrayerSectionEntity(
                    key = sectionKey,
                    title = s.getString("title"),
                    subtitle = s.optStringOrNull("subtitle"),
                    groupTitle = s.optString("group"),
                    sortOrder = i,
                )
                val arr = s.getJSONArray("entries")
                for (j in 0 until arr.length()) {
                    val e = arr.getJSONObject(j)
                    entries += PrayerbookEntryEntity(
                        entryKey = e.getString("key"),
                        sectionKey = sectionKey,
                        title = e.getString("title"),
                        reference = e.optStringOrNull("reference"),
                        note = e.optStringOrNull("note"),
                        text = e.optString("text"),
                        sortOrder = j,
                        verified = verified,
                    )
                }
            }
        }

        ingest(root.getJSONArray("sections"), baseVerified)

        // A failure inside the transaction rolls back, so the old content stays instead of empty
        // tables.
        db.withTransaction {
            // Содержимое заменяется целиком, затем удаляются осиротевшие позиции.
            db.prayerbookDao().clearEntries()
            db.prayerbookDao().clearSections()
            db.prayerbookDao().insertSections(sections)
            db.prayerbookDao().insertEntries(entries)
            db.prayerbookDao().dropOrphanPositions()
        }
        // The stamp is written only after a successful commit.
        prefs.edit().putString(KEY_STAMP, stamp).apply()
        Log.i(TAG, "Молитвослов загружен: разделов ${sections.size}, записей ${entries.size}")
    }

    /**
     * A missing key, a JSON null or a blank value such as "  " all become null.
     */
    private fun JSONObject.optStringOrNull(name: String): String? =
        if (isNull(name)) null else optString(name).takeIf { it.isNotBlank() }

    private companion object {
        const val TAG = "PrayerbookSeeder"
        const val ASSET = "prayerbook/prayerbook.json"
        const val PREFS = "prayerbook"
        const val KEY_STAMP = "stamp"
    }
}
