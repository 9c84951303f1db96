package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Последнее открытое место в молитвослове. */
@Entity(tableName = "reading_position")
data class ReadingPositionEntity(
    @PrimaryKey val entryKey: String,
    val sectionKey: String,
    val title: String,
    val updatedAt: Long,
)
