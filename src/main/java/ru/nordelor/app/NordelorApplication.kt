package ru.nordelor.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import ru.nordelor.app.data.local.DatabaseSeeder
import ru.nordelor.app.data.local.PrayerbookSeeder

/**
 * Application entry point. On startup it seeds the local database if it is
 * empty and then seeds the prayerbook if needed.
 */
@HiltAndroidApp(Application::class)
class NordelorApplication : Hilt_NordelorApplication() {

    @Inject lateinit var seeder: DatabaseSeeder
    @Inject lateinit var prayerbookSeeder: PrayerbookSeeder

    override fun onCreate() {
        super.onCreate()
        // Hilt fills the injected seeders during super.onCreate, so they are used only after it;
        // general data seeds first.
        seeder.seedIfEmpty()
        prayerbookSeeder.seedIfNeeded()
    }
}
