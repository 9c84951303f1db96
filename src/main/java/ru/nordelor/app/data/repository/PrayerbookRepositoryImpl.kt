/*
 * Turns the DAO's rows into domain objects for the prayerbook. Observed lists are remapped on
 * every emission, and single lookups pass null through when the DAO finds nothing. Reading a
 * non-heading entry stores it as the reading position, stamped with the injected clock's time.
 */
package ru.nordelor.app.data.repository

import java.time.Clock
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.nordelor.app.data.local.PrayerbookDao
import ru.nordelor.app.data.local.PrayerbookEntryEntity
import ru.nordelor.app.data.local.ReadingPositionEntity
import ru.nordelor.app.domain.LastRead
import ru.nordelor.app.domain.PrayerSection
import ru.nordelor.app.domain.PrayerbookEntry
import ru.nordelor.app.domain.PrayerbookRepository

@Singleton
class PrayerbookRepositoryImpl @Inject constructor(
    private val dao: PrayerbookDao,
    private val clock: Clock,
) : PrayerbookRepository {

    override fun observeSections(): Flow<List<PrayerSection>> =
        dao.observeContents().map { sections ->
            sections.map { PrayerSection(it.key, it.title, it.subtitle, it.groupTitle, it.prayerCount) }
        }

    override fun observeEntries(sectionKey: String): Flow<List<PrayerbookEntry>> =
        dao.observeEntries(sectionKey).map { rows -> rows.map { it.toDomain() } }

    override suspend fun entry(entryKey: String): PrayerbookEntry? = dao.entry(entryKey)?.toDomain()

    override suspend fun sectionTitle(sectionKey: String): String? = dao.section(sectionKey)?.title

    /**
     * Emits null while the DAO reports no saved position, otherwise only key, section and title.
     */
    override fun observeLastRead(): Flow<LastRead?> =
        dao.observeLastRead().map { it?.let { row -> LastRead(row.entryKey, row.sectionKey, row.title) } }

    override suspend fun rememberRead(entry: PrayerbookEntry) {
        // Headings are not remembered as a reading position
        if (entry.isHeading) return
        // The timestamp comes from the injected clock, not system time, and the entry text is
        // saved alongside.
        dao.rememberPosition(
            ReadingPositionEntity(
                entry.key,
                entry.sectionKey,
                entry.title,
                clock.millis(),
                entry.text,
            ),
        )
    }

    /**
     * Renames entryKey to key and copies the other shown fields unchanged.
     */
    private fun PrayerbookEntryEntity.toDomain() = PrayerbookEntry(
        key = entryKey,
        sectionKey = sectionKey,
        title = title,
        reference = reference,
        note = note,
        text = text,
        verified = verified,
    )
}
