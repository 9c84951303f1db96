package ru.nordelor.app.domain

/**
 * from and to are psalm numbers; the range includes both ends.
 */
data class Kathisma(
    val number: Int,
    /** Псалом, с которого читается кафизма. */
    val from: Int,
    /** Псалом, которым оканчивается кафизма. */
    val to: Int
)
