package ru.nordelor.app.core.util

import java.time.LocalDate

/**
 * Даты «старого стиля» (юлианского календаря). Разница с нашим календарём
 * принята постоянной — 13 дней.
 */
object OldStyle {

    /**
     * Indexed by monthValue - 1, so July (7) reads index 6, giving «9 июля». Both lists must stay
     * in calendar order with twelve entries. monthUpper throws for a month outside 1..12.
     */
    private val MONTHS_GENITIVE = listOf(
        "января", "февраля", "марта", "апреля", "мая", "июня",
        "июля", "августа", "сентября", "октября", "ноября", "декабря",
    )

    /** Имена месяцев в именительном падеже для больших заголовков. */
    private val MONTHS_NOMINATIVE = listOf(
        "ЯНВАРЬ", "ФЕВРАЛЬ", "МАРТ", "АПРЕЛЬ", "МАЙ", "ИЮНЬ",
        "ИЮЛЬ", "АВГУСТ", "СЕНТЯБРЬ", "ОКТЯБРЬ", "НОЯБРЬ", "ДЕКАБРЬ",
    )

    /** По нашей дате — соответствующая дата ст.-ст. */
    fun julian(date: LocalDate): LocalDate = date.minusDays(13)

    /** «9 июля» из LocalDate. */
    fun day(date: LocalDate): String = "${date.dayOfMonth} ${MONTHS_GENITIVE[date.monthValue - 1]}"

    /** Месяц в именительном падеже для больших заголовков: 7 → «ИЮЛЬ». */
    fun monthUpper(month: Int): String = MONTHS_NOMINATIVE[month - 1]

    /** «9 июля (26 июня ст. ст.)» — наш календарь плюс справка по старому стилю. */
    fun both(date: LocalDate): String =
        "${day(date)} (${day(julian(date))} ст. ст.)"
}
