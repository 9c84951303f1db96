/*
 * Room DAO for calendar events: an ordered Flow of all rows, lookup by id, a row count, and bulk
 * upsert.
 */
package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CalendarDao {
    /**
     * SQLite sorts NULL first, so rows without a month or day come before dated ones.
     */
    @Query("SELECT * FROM calendar_events ORDER BY month, day")
    fun observeAll(): Flow<List<CalendarEventEntity>>

    @Query("SELECT * FROM calendar_events WHERE id = :id")
    suspend fun byId(id: Long): CalendarEventEntity?

    @Query("SELECT COUNT(*) FROM calendar_events")
    suspend fun count(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<CalendarEventEntity>)
}
