package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface ReadingDao {

    /** «Движимое» чтение на дату: по сдвигу дней от Пасхи. */
    @Query(
        """
        SELECT * FROM daily_readings WHERE paschaOffsetDays = :offset
        ORDER BY CASE liturgyType WHEN 'LITURGY' THEN 0 WHEN 'MATINS' THEN 1 ELSE 2 END, sortOrder
        """,
    )
    /**
     * Returns LITURGY rows first, then MATINS, then all others. Rows of the same kind are ordered
     * by sortOrder.
     */
    suspend fun movable(offset: Int): List<DailyReadingEntity>

    /** Фиксированное чтение на дату: по месяцу и дню. */
    @Query("SELECT * FROM daily_readings WHERE paschaOffsetDays IS NULL AND month = :month AND day = :day")
    suspend fun fixed(month: Int, day: Int): List<DailyReadingEntity>

    /**
     * Inserts each row, or replaces the row that already has its primary key.
     */
    @Upsert
    suspend fun upsertAll(items: List<DailyReadingEntity>)
}
