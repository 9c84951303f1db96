package ru.nordelor.app.data.local

import androidx.room.ColumnInfo
import androidx.room.Relation

/** Раздел молитвослова со счётчиком молитв (строка [PrayerbookDao.observeContents]). */
data class SectionWithCount(
    @ColumnInfo(name = "sectionKey") val key: String,
    val title: String,
    val prayerCount: Int,
    @Relation(parentColumn = "sectionKey", entityColumn = "key")
    val section: PrayerSectionEntity,
) {
    val subtitle: String? get() = section.subtitle
    val groupTitle: String get() = section.groupTitle
}
