package ru.nordelor.app.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Запись службы: файл [fileName] лежит в папке записей сессии. */
@Entity(tableName = "recordings")
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val fileName: String,
    @ColumnInfo(name = "createdAt") val startedAt: Long,
    val durationMs: Long,
    @ColumnInfo(name = "bytes") val sizeBytes: Long,
    val feastTitle: String? = null,
)
