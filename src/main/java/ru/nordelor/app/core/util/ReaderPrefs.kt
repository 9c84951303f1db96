/*
 * Keeps the reader's text scale in a private SharedPreferences file named "reader", clamping it to
 * MIN..MAX on both write and read.
 */
package ru.nordelor.app.core.util

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Настройки читалки, которые надо помнить между запусками: пока что только
 * размер шрифта.
 */
@Singleton
class ReaderPrefs @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("reader", Context.MODE_PRIVATE)

    /**
     * Because the getter also clamps, a stored value that is out of range, such as 5, is read back
     * as 2.
     */
    var textScale: Int
        get() = prefs.getInt(KEY_SCALE, DEFAULT).coerceIn(MIN, MAX)
        set(value) {
            // apply() saves in the background without blocking the caller.
            prefs.edit().putInt(KEY_SCALE, value.coerceIn(MIN, MAX)).apply()
        }

    companion object {
        const val MIN = 0
        const val MAX = 2
        private const val DEFAULT = 1
        private const val KEY_SCALE = "text_scale"
    }
}
