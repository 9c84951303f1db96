/*
 * Defines prayerbook data access: sections, entries of one section, single lookups and the
 * last-read position. Flow methods stream updates, while suspend methods answer once.
 */
package ru.nordelor.app.domain

import kotlinx.coroutines.flow.Flow

/**
 * Молитвослов.
 */
interface PrayerbookRepository {
    fun observeSections(): Flow<List<PrayerSection>>
    fun observeEntries(sectionKey: String): Flow<List<PrayerbookEntry>>
    suspend fun sectionTitle(sectionKey: String): String?
    suspend fun entry(entryKey: String): PrayerbookEntry?

    /** Где читал в последний раз. */
    fun observeLastRead(): Flow<LastRead?>

    /** Отметить позицию чтения. */
    suspend fun rememberRead(entry: PrayerbookEntry)
}
