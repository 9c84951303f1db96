package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Последнее открытое место в молитвослове. */
@Entity(tableName = "reading_position")
data class ReadingPositionEntity(
    val entryKey: String,
    val sectionKey: String,
    val title: String,
    val updatedAt: Long,
    /** Текст записи: позиция снимается, если запись с этим текстом пропала. */
    val text: String,
    /** Единственная строка таблицы. */
    @PrimaryKey val id: Int = 0,
)
