package ru.nordelor.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [
        CategoryEntity::class,
        SubcategoryEntity::class,
        IconEntity::class,
        CommemorationEntity::class,
        TagEntity::class,
        IconTagCrossRef::class,
        CalendarEventEntity::class,
        DailyReadingEntity::class,
        ReminderEntity::class,
        UserPrayerEntity::class,
        PrayerSectionEntity::class,
        PrayerbookEntryEntity::class,
        ReadingPositionEntity::class,
        RecordingEntity::class,
    ],
    version = 6,
    exportSchema = false,
)
@TypeConverters(Converters::class)
abstract class NordelorDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun subcategoryDao(): SubcategoryDao
    abstract fun iconDao(): IconDao
    abstract fun commemorationDao(): CommemorationDao
    abstract fun tagDao(): TagDao
    abstract fun calendarDao(): CalendarDao
    abstract fun readingDao(): ReadingDao
    abstract fun reminderDao(): ReminderDao
    abstract fun userPrayerDao(): UserPrayerDao
    abstract fun prayerbookDao(): PrayerbookDao
    abstract fun recordingDao(): RecordingDao

    companion object {
        private fun step(from: Int, vararg sql: String) = object : Migration(from, from + 1) {
            override fun migrate(db: SupportSQLiteDatabase) = sql.forEach(db::execSQL)
        }

        /** 1 → 2: свои молитвы. */
        val MIGRATION_1_2: Migration = step(
            1,
            "CREATE TABLE IF NOT EXISTS `user_prayer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `iconId` INTEGER, `isFavorite` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)",
        )

        /** 2 → 3: свои образы и время свечи. */
        val MIGRATION_2_3: Migration = step(
            2,
            "ALTER TABLE `icons` ADD COLUMN `source` TEXT NOT NULL DEFAULT 'BUNDLED'",
            "ALTER TABLE `icons` ADD COLUMN `candleSeconds` INTEGER NOT NULL DEFAULT 0",
        )

        /** 3 → 4: молитвослов и позиция чтения. */
        val MIGRATION_3_4: Migration = step(
            3,
            "CREATE TABLE IF NOT EXISTS `prayerbook_section` (`key` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `prayerbook_entry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entryKey` TEXT NOT NULL, `sectionKey` TEXT NOT NULL, `title` TEXT NOT NULL, `reference` TEXT, `note` TEXT, `text` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `reading_position` (`entryKey` TEXT NOT NULL, `sectionKey` TEXT NOT NULL, `title` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `text` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )

        /** 4 → 5: группы разделов и сверка текстов молитвослова. */
        val MIGRATION_4_5: Migration = step(
            4,
            "ALTER TABLE `prayerbook_section` ADD COLUMN `groupTitle` TEXT NOT NULL DEFAULT ''",
            "ALTER TABLE `prayerbook_entry` ADD COLUMN `verified` INTEGER NOT NULL DEFAULT 0",
        )

        /** 5 → 6: записи служб. */
        val MIGRATION_5_6: Migration = step(
            5,
            "CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `fileName` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `bytes` INTEGER NOT NULL, `feastTitle` TEXT)",
        )
    }
}
