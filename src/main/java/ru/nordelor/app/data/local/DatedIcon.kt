package ru.nordelor.app.data.local

import androidx.room.ColumnInfo

/** Праздничная/памятная дата, привязанная к образу. */
data class DatedIcon(
    val month: Int?,
    val day: Int?,
    val paschaOffset: Int?,
    @ColumnInfo(name = "id") val iconId: Long,
    @ColumnInfo(name = "titleRu") val title: String,
    val imagePath: String?
)
