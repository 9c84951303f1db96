package ru.nordelor.app.data.local

/** Праздничная/памятная дата, привязанная к образу. */
data class DatedIcon(
    val month: Int?,
    val day: Int?,
    val paschaOffset: Int?,
    val iconId: Long,
    val title: String,
    val imagePath: String?
)
