/*
 * Room access to the prayer book: bulk loading and clearing of sections and entries, Flow queries
 * that re-emit when their tables change, and one reading position kept in row id 0. Clearing
 * entries leaves reading_position untouched, so dropOrphanPositions should run after content is
 * rebuilt.
 */
package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PrayerbookDao {

    // --- Наполнение ---

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSections(items: List<PrayerSectionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntries(items: List<PrayerbookEntryEntity>)

    @Query("DELETE FROM prayerbook_section")
    suspend fun clearSections()

    @Query("DELETE FROM prayerbook_entry")
    suspend fun clearEntries()

    // --- Запросы для экранов ---

    /** Разделы требника по sortOrder. */
    @Query("SELECT * FROM prayerbook_section ORDER BY sortOrder")
    fun observeSections(): Flow<List<PrayerSectionEntity>>

    @Query("SELECT * FROM prayerbook_section WHERE `key` = :key")
    suspend fun section(key: String): PrayerSectionEntity?

    @Query("SELECT * FROM prayerbook_entry WHERE sectionKey = :sectionKey ORDER BY sortOrder")
    fun observeEntries(sectionKey: String): Flow<List<PrayerbookEntryEntity>>

    /** Все разделы со счётчиком молитв; записи с sortOrder от 10000 не считаются. */
    @Query(
        "SELECT s.key AS sectionKey, s.title AS title, " +
            "(SELECT COUNT(*) FROM prayerbook_entry e WHERE e.sectionKey = s.`key` AND e.sortOrder < 10000) AS prayerCount " +
            "FROM prayerbook_section s ORDER BY s.sortOrder"
    )
    /**
     * A section without entries still appears with prayerCount 0; entries with sortOrder 5, 20 and
     * 10000 count as 2.
     */
    fun observeContents(): Flow<List<SectionWithCount>>

    /**
     * Uses the same 10000 cutoff as observeContents; emits 0 for an unknown key.
     */
    @Query("SELECT COUNT(*) FROM prayerbook_entry WHERE sectionKey = :sectionKey AND sortOrder < 10000")
    fun observePrayerCount(sectionKey: String): Flow<Int>

    /**
     * Returns null if absent; if several rows share entryKey, only one of them is returned.
     */
    @Query("SELECT * FROM prayerbook_entry WHERE entryKey = :entryKey")
    suspend fun entry(entryKey: String): PrayerbookEntryEntity?

    @Query("SELECT COUNT(*) FROM prayerbook_entry")
    suspend fun entryCount(): Int

    // --- Позиция чтения ---

    /** Последняя позиция чтения. */
    @Query("SELECT * FROM reading_position WHERE id = 0")
    fun observeLastRead(): Flow<ReadingPositionEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun rememberPosition(position: ReadingPositionEntity)

    /** Страховка от «осиротевшей» позиции после пересборки содержимого:
     *  позиция удаляется, если записи с тем же ключом и текстом больше нет. */
    @Query(
        "DELETE FROM reading_position WHERE id = 0 AND " +
            "NOT EXISTS (SELECT 1 FROM prayerbook_entry " +
            "WHERE entryKey = reading_position.entryKey AND text = reading_position.text)"
    )
    /**
     * Because text must match as well as the key, a prayer whose wording changed loses its
     * bookmark.
     */
    suspend fun dropOrphanPositions()
}
