/*
 * Checks the app's database from outside the app. Start-up seeding must fill each table with as
 * many rows as the seed data and the bundled prayerbook hold. A repeated seed must restore a
 * deleted icon while keeping the state stored on the others. A hand-built version 1 file must open
 * through the app's database provider at version 6 with its rows kept. Each test opens the
 * database file with plain SQLiteDatabase next to the app's own access, so every expected count is
 * checked with direct SQL.
 */
package ru.nordelor.app.data.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.nordelor.app.NordelorApplication
import ru.nordelor.app.di.AppModule

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * Reads the first column of the first row; a fresh cursor sits before the first row, so
     * moveToFirst comes first, and use closes the cursor afterwards.
     */
    private fun SQLiteDatabase.count(sql: String): Int = rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun startSeedsCatalogueAndPrayerbook() = runBlocking {
        // The application here is NordelorApplication, whose start has already launched seeding.
        val app = ApplicationProvider.getApplicationContext<NordelorApplication>()
        // Waits for the seeding the start launched: a second seed finds the data and stops.
        app.seeder.seed()
        // Opened read-only straight from the file path, so the counts below come from SQL rather
        // than through the app's DAOs.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("nordelor.db").path, null, SQLiteDatabase.OPEN_READONLY)
        assertEquals(SeedData.categories.size, db.count("SELECT COUNT(*) FROM categories"))
        assertEquals(SeedData.subcategories.size, db.count("SELECT COUNT(*) FROM subcategories"))
        assertEquals(SeedData.icons.size, db.count("SELECT COUNT(*) FROM icons"))
        // One tag per distinct attribute over all icons, and one link per distinct attribute of
        // each icon: icons with attributes [a, b] and [b, b] give 2 tags and 3 links.
        assertEquals(SeedData.icons.flatMap { it.attributes }.distinct().size, db.count("SELECT COUNT(*) FROM tags"))
        assertEquals(SeedData.icons.sumOf { it.attributes.distinct().size }, db.count("SELECT COUNT(*) FROM icon_tag"))
        // One commemoration row per date of each seed icon.
        assertEquals(SeedData.icons.sumOf { it.dates.size }, db.count("SELECT COUNT(*) FROM commemorations"))
        assertEquals(SeedData.events.size, db.count("SELECT COUNT(*) FROM calendar_events"))

        // The expected counts come from the bundled prayerbook asset: one section row per array
        // element, and entries summed over all sections.
        val json = JSONObject(app.assets.open("prayerbook/prayerbook.json").bufferedReader().readText()).getJSONArray("sections")
        val entries = (0 until json.length()).sumOf { json.getJSONObject(it).getJSONArray("entries").length() }
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds so that prayerbook rows arriving after seed()
        // returns are still counted; if they never arrive, the assertion below reports the short
        // count.
        while (db.count("SELECT COUNT(*) FROM prayerbook_entry") < entries && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(entries, db.count("SELECT COUNT(*) FROM prayerbook_entry"))
        assertEquals(json.length(), db.count("SELECT COUNT(*) FROM prayerbook_section"))
        db.close()
    }

    @Test
    fun seedAddsMissingIconsAndKeepsStoredOnes() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<NordelorApplication>()
        app.seeder.seed()
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("nordelor.db").path, null, SQLiteDatabase.OPEN_READWRITE)
        db.execSQL("PRAGMA foreign_keys = ON")
        // A catalogue that lacks one seed icon, with a prayed favourite among the others.
        db.execSQL("DELETE FROM icons WHERE titleRu = ?", arrayOf(SeedData.icons.last().name))
        // The first seed icon gets a favourite mark and 60 candle seconds: the stored state that a
        // second seed must not overwrite.
        db.execSQL("UPDATE icons SET isFavorite = 1, candleSeconds = 60 WHERE titleRu = ?", arrayOf(SeedData.icons.first().name))
        // This seed finds the catalogue one icon short and adds it back.
        app.seeder.seed()
        assertEquals(SeedData.icons.size, db.count("SELECT COUNT(*) FROM icons"))
        assertEquals(SeedData.icons.sumOf { it.dates.size }, db.count("SELECT COUNT(*) FROM commemorations"))
        assertEquals(SeedData.events.size, db.count("SELECT COUNT(*) FROM calendar_events"))
        // Exactly one row must keep both values, and its non-null subcategoryId shows it is still
        // linked after reseeding.
        assertEquals(1, db.count("SELECT COUNT(*) FROM icons WHERE isFavorite = 1 AND candleSeconds = 60 AND subcategoryId IS NOT NULL"))
        db.close()
    }

    /**
     * A plain Application replaces NordelorApplication, so no start-up code creates or seeds the
     * database before the old file is written here.
     */
    @Test
    @Config(application = Application::class)
    fun versionOneFileMigratesToSixKeepingRows() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // openOrCreateDatabase needs the databases folder to exist, so it is made first.
        val file = context.getDatabasePath("nordelor.db").apply { parentFile?.mkdirs() }
        // Builds the version 1 schema by hand, with one row each in categories, icons,
        // calendar_events and reminders to follow through the migration.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            listOf(
                "CREATE TABLE `categories` (`id` INTEGER NOT NULL, `titleRu` TEXT NOT NULL, `titleCu` TEXT NOT NULL, `description` TEXT NOT NULL, `coverAsset` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE `subcategories` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX `index_subcategories_categoryId` ON `subcategories` (`categoryId`)",
                "CREATE TABLE `icons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `subcategoryId` INTEGER, `titleRu` TEXT NOT NULL, `titleCu` TEXT NOT NULL, `description` TEXT NOT NULL, `imagePath` TEXT, `okladMaskPath` TEXT, `prayerTitle` TEXT, `prayerText` TEXT, `troparion` TEXT, `kontakion` TEXT, `commemorationLabel` TEXT NOT NULL, `aspectRatio` REAL NOT NULL, `isFavorite` INTEGER NOT NULL, FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`subcategoryId`) REFERENCES `subcategories`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                "CREATE INDEX `index_icons_categoryId` ON `icons` (`categoryId`)",
                "CREATE INDEX `index_icons_subcategoryId` ON `icons` (`subcategoryId`)",
                "CREATE TABLE `commemorations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconId` INTEGER NOT NULL, `month` INTEGER, `day` INTEGER, `paschaOffset` INTEGER, `isAlways` INTEGER NOT NULL, `label` TEXT NOT NULL, FOREIGN KEY(`iconId`) REFERENCES `icons`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX `index_commemorations_iconId` ON `commemorations` (`iconId`)",
                "CREATE INDEX `index_commemorations_month_day` ON `commemorations` (`month`, `day`)",
                "CREATE TABLE `tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)",
                "CREATE UNIQUE INDEX `index_tags_name` ON `tags` (`name`)",
                "CREATE TABLE `icon_tag` (`iconId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`iconId`, `tagId`))",
                "CREATE INDEX `index_icon_tag_tagId` ON `icon_tag` (`tagId`)",
                "CREATE TABLE `calendar_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` INTEGER, `day` INTEGER, `paschaOffset` INTEGER, `spanDays` INTEGER NOT NULL, `endMonth` INTEGER, `endDay` INTEGER, `kind` TEXT NOT NULL, `priority` INTEGER NOT NULL, `titleRu` TEXT NOT NULL, `titleCu` TEXT NOT NULL, `description` TEXT NOT NULL, `fasting` TEXT, `iconId` INTEGER)",
                "CREATE TABLE `daily_readings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` INTEGER, `day` INTEGER, `paschaOffsetDays` INTEGER, `liturgyType` TEXT NOT NULL, `reference` TEXT NOT NULL, `text` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL)",
                "CREATE INDEX `index_daily_readings_month_day` ON `daily_readings` (`month`, `day`)",
                "CREATE INDEX `index_daily_readings_paschaOffsetDays` ON `daily_readings` (`paschaOffsetDays`)",
                "CREATE TABLE `reminders` (`eventId` INTEGER NOT NULL, `daysBefore` INTEGER NOT NULL, `minuteOfDay` INTEGER NOT NULL, PRIMARY KEY(`eventId`))",
                "INSERT INTO categories VALUES (1, 'Святая Троица', 'Троица', '', NULL, 1)",
                "INSERT INTO icons (id, categoryId, titleRu, titleCu, description, commemorationLabel, aspectRatio, isFavorite) VALUES (5, 1, 'Троица', 'Троица', '', '', 0.78, 1)",
                "INSERT INTO calendar_events (month, day, spanDays, kind, priority, titleRu, titleCu, description) VALUES (1, 7, 1, 'TWELVE_FEAST', 100, 'Рождество Христово', 'Рождество', '')",
                "INSERT INTO reminders VALUES (1, 0, 540)",
            ).forEach(old::execSQL)
            // The version is stored in the file's user_version, which Room reads to choose its
            // migrations starting from 1.
            old.version = 1
        }

        // The seeder provider throws if it is ever asked for, so these checks pass only if opening
        // a migrated file never seeds it.
        val db = AppModule.provideDatabase(context, Provider { error("a migrated file is not seeded") })
        val icon = db.iconDao().byId(5)!!
        // isFavorite survives; candleSeconds, a column version 1 lacks, reads 0.
        assertEquals(listOf(true, 0L), listOf(icon.isFavorite, icon.candleSeconds))
        assertEquals(1, db.calendarDao().count())
        assertEquals(540, db.reminderDao().forEvent(1)!!.minuteOfDay)
        // The prayerbook table exists after migration but holds nothing, since no seeding ran.
        assertEquals(0, db.prayerbookDao().entryCount())
        assertEquals(6, db.openHelper.readableDatabase.version)
        db.close()
    }
}
