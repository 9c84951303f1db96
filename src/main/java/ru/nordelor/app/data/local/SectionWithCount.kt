package ru.nordelor.app.data.local

import androidx.room.ColumnInfo

/** Раздел молитвослова со счётчиком молитв (строка [PrayerbookDao.observeContents]). */
data class SectionWithCount(
    @ColumnInfo(name = "sectionKey") val key: String,
    val title: String,
    val subtitle: String?,
    val groupTitle: String,
    val prayerCount: Int,
)
