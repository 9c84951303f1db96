package ru.nordelor.app.domain

/**
 * Вид чтения.
 */
enum class ReadingKind { APOSTLE, GOSPEL, OLD_TESTAMENT }
