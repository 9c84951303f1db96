package ru.nordelor.app.core.util

import java.time.LocalDate

/**
 * Пасхалия: Пасха по юлианской пасхалии, переведённая к нашему календарю,
 * и переходящие даты, отсчитанные от неё.
 */
object Paschalion {

    /** Пасха данного года по нашему календарю; годы 1900–2099. */
    fun pascha(year: Int): LocalDate {
        // The fixed 13-day shift below holds only inside this range.
        require(year in 1900..2099) { "Поправка юлианского календаря задана для 1900–2099" }
        val a = year % 4
        val b = year % 7
        val c = year % 19
        val d = (19 * c + 15) % 30
        val e = (2 * a + 4 * b - d + 34) % 7
        // d + e + 114 lies in 114..149, so month is 3 or 4. For 2024: d=25, e=6, giving Julian
        // April 22, our May 5.
        val month = (d + e + 114) / 31
        val day = (d + e + 114) % 31 + 1
        // Юлианская дата переводится к нашему календарю.
        return LocalDate.of(year, month, day).plusDays(13)
    }

    /** Пасха года плюс сдвиг в днях. */
    fun movable(year: Int, offset: Int): LocalDate = pascha(year).plusDays(offset.toLong())
}
