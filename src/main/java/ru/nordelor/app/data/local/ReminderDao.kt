package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface ReminderDao {
    @Query("SELECT * FROM reminders WHERE eventId = :eventId")
    suspend fun forEvent(eventId: Long): ReminderEntity?

    @Upsert
    suspend fun upsert(item: ReminderEntity)

    @Delete
    suspend fun delete(item: ReminderEntity)
}
