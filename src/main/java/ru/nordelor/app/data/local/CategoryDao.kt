/*
 * Room DAO for categories: Flows of all rows, of one row by id and of all rows with their icons, a
 * count, and two bulk inserts that differ on id conflicts.
 */
package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    @Query("SELECT * FROM categories ORDER BY sortOrder")
    fun observeAll(): Flow<List<CategoryEntity>>

    @Query("SELECT COUNT(*) FROM categories")
    suspend fun count(): Int

    @Transaction
    @Query("SELECT * FROM categories ORDER BY sortOrder")
    fun observeAllWithIcons(): Flow<List<CategoryWithIcons>>

    /**
     * Emits null while no row has the id, and re-emits when the table changes.
     */
    @Query("SELECT * FROM categories WHERE id = :id")
    fun observeById(id: Long): Flow<CategoryEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<CategoryEntity>)

    /** Keeps a row that already has the id, so its icons are not deleted by the cascade. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfAbsent(items: List<CategoryEntity>)
}
