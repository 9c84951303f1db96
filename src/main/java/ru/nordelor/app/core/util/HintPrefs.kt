package ru.nordelor.app.core.util

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Разовые подсказки: однажды прочитанная подсказка больше не показывается.
 */
@Singleton
class HintPrefs @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("hints", Context.MODE_PRIVATE)

    fun seen(key: String): Boolean = prefs.getBoolean(key, false)

    fun markSeen(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }
}
