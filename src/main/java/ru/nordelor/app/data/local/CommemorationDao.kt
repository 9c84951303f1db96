/*
 * Room DAO over commemorations joined to icons: a bulk insert, the icons for one calendar day,
 * each dated icon with its earliest date, and all commemorations of one icon.
 */
package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CommemorationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<CommemorationEntity>)

    /** All icons linked to a fixed-date day. */
    @Query(
        "SELECT icons.* FROM icons INNER JOIN commemorations ON commemorations.iconId = icons.id " +
            "WHERE commemorations.month = :month AND commemorations.day = :day " +
            "ORDER BY commemorations.isAlways DESC, icons.titleRu",
    )
    /**
     * A true isAlways is stored as 1, so those rows sort first, then by titleRu.
     */
    fun observeForDay(month: Int, day: Int): Flow<List<IconEntity>>

    /** Distinct icons that carry at least one dated commemoration. */
    @Query(
        "SELECT icons.id, icons.titleRu, icons.imagePath, " +
            "MIN(commemorations.month * 100 + commemorations.day) / 100 AS month, " +
            "MIN(commemorations.month * 100 + commemorations.day) % 100 AS day " +
            "FROM icons INNER JOIN commemorations ON commemorations.iconId = icons.id " +
            "WHERE commemorations.month IS NOT NULL GROUP BY icons.id",
    )
    /**
     * Packs each date as month*100+day so that MIN picks the earliest, then splits it back apart;
     * for example, 3/25 and 12/7 give 325 and 1207, MIN is 325, so month is 3 and day is 25.
     */
    fun observeDated(): Flow<List<DatedIcon>>

    /** All commemorations linked to an icon. */
    @Query("SELECT * FROM commemorations WHERE iconId = :iconId ORDER BY isAlways DESC, month, day")
    suspend fun forIcon(iconId: Long): List<CommemorationEntity>
}
