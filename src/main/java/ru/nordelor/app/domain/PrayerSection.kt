package ru.nordelor.app.domain

/**
 * Раздел молитвослова с необязательной подписью.
 */
data class PrayerSection(
    val key: String,
    val title: String,
    val subtitle: String?,
    val group: String,
    val prayerCount: Int,
)
