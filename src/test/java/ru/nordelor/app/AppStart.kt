package ru.nordelor.app

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** README's start command: boots the app under Robolectric and prints what it holds. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<NordelorApplication>()
        app.seeder.seed()
        println("${app.getString(R.string.app_name)} started: ${app.getDatabasePath("nordelor.db")}")
    }
}
