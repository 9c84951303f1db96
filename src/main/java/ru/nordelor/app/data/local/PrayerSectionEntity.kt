package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Раздел требника. */
@Entity(tableName = "prayerbook_section")
data class PrayerSectionEntity(
    @PrimaryKey val key: String,
    val title: String,
    val subtitle: String? = null,
    /** Родительская группа раздела.
     *  Пустое значение у разделов верхнего уровня. */
    val groupTitle: String = "",
    val sortOrder: Int
)
