package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Молитва/текст требника. */
@Entity(tableName = "prayerbook_entry")
data class PrayerbookEntryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    /** Стабильный ключ: по нему закладка последнего чтения переживает пересборку
     *  содержимого. */
    val entryKey: String,
    val sectionKey: String,
    val title: String,
    val reference: String? = null,
    /** Пояснение к молитве, не часть текста. */
    val note: String? = null,
    val text: String,
    val sortOrder: Int,
    /** Сличено с печатным требником. */
    val verified: Boolean = false
)
