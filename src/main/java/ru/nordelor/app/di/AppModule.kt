/*
 * Hilt singleton module that builds the app's single Room database and exposes its DAOs, a
 * WorkManager, a system Clock and a background CoroutineScope. The database applies schema
 * migrations from version 1 through 6 and uses write-ahead logging. The DatabaseSeeder comes in as
 * a Provider, so it is obtained only inside the creation callback rather than while the database
 * is being built. Each DAO provider then reads from that one database instance.
 */
package ru.nordelor.app.di

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.Clock
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.nordelor.app.data.local.CalendarDao
import ru.nordelor.app.data.local.CategoryDao
import ru.nordelor.app.data.local.CommemorationDao
import ru.nordelor.app.data.local.DatabaseSeeder
import ru.nordelor.app.data.local.IconDao
import ru.nordelor.app.data.local.PrayerbookDao
import ru.nordelor.app.data.local.ReadingDao
import ru.nordelor.app.data.local.RecordingDao
import ru.nordelor.app.data.local.ReminderDao
import ru.nordelor.app.data.local.NordelorDatabase
import ru.nordelor.app.data.local.SubcategoryDao
import ru.nordelor.app.data.local.TagDao
import ru.nordelor.app.data.local.UserPrayerDao

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Migrations form an unbroken chain 1→2→…→6. No destructive fallback is configured, so opening
     * a file whose version has no path through this chain makes Room fail. Any new schema version
     * needs its migration added here.
     */
    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context,
        seeder: Provider<DatabaseSeeder>
    ): NordelorDatabase =
        Room.databaseBuilder(context, NordelorDatabase::class.java, "nordelor.db")
            .addMigrations(
                NordelorDatabase.MIGRATION_1_2,
                NordelorDatabase.MIGRATION_2_3,
                NordelorDatabase.MIGRATION_3_4,
                NordelorDatabase.MIGRATION_4_5,
                NordelorDatabase.MIGRATION_5_6
            )
            .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls this only when the database file is first created, not when an
                // existing file is migrated, so existing installs are never reseeded by it.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Database file was just created: schedule async seeding.
                    seeder.get().seedAsync()
                }
            })
            .build()

    /**
     * The DAO providers have no scope, so every injection asks the singleton database for its DAO.
     */
    @Provides fun provideCategoryDao(db: NordelorDatabase): CategoryDao = db.categoryDao()
    @Provides fun provideSubcategoryDao(db: NordelorDatabase): SubcategoryDao = db.subcategoryDao()
    @Provides fun provideIconDao(db: NordelorDatabase): IconDao = db.iconDao()
    @Provides fun provideCommemorationDao(db: NordelorDatabase): CommemorationDao = db.commemorationDao()
    @Provides fun provideTagDao(db: NordelorDatabase): TagDao = db.tagDao()
    @Provides fun provideCalendarDao(db: NordelorDatabase): CalendarDao = db.calendarDao()
    @Provides fun provideReadingDao(db: NordelorDatabase): ReadingDao = db.readingDao()
    @Provides fun provideReminderDao(db: NordelorDatabase): ReminderDao = db.reminderDao()
    @Provides fun provideUserPrayerDao(db: NordelorDatabase): UserPrayerDao = db.userPrayerDao()
    @Provides fun providePrayerbookDao(db: NordelorDatabase): PrayerbookDao = db.prayerbookDao()
    @Provides fun provideRecordingDao(db: NordelorDatabase): RecordingDao = db.recordingDao()

    @Provides @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager =
        WorkManager.getInstance(context)

    /**
     * The zone is fixed when this Clock is created, and the Clock is a singleton, so later changes
     * to the device's time zone are not reflected in it.
     */
    @Provides @Singleton
    fun provideClock(): Clock = Clock.systemDefaultZone()

    /** App-wide coroutine scope for background jobs. SupervisorJob keeps one
     *  failed child from cancelling the rest. */
    @Provides @Singleton
    fun provideApplicationScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
