package ru.nordelor.app.domain

/**
 * Запись молитвослова: правило либо молитва.
 *
 * [verified] — пометка о сверке текста с источником.
 */
data class PrayerbookEntry(
    val key: String,
    val sectionKey: String,
    val title: String,
    val reference: String?,
    val note: String?,
    val text: String,
    val verified: Boolean,
) {
    /** Запись без текста — заголовок. */
    val isHeading: Boolean get() = text.isBlank()
}
