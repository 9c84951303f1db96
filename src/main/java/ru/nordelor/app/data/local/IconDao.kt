package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface IconDao {

    /** Обычная библиотека: без «моих» образов, по группе/избранному. */
    @Query(
        "SELECT * FROM icons WHERE source != 'USER' " +
        "AND (:categoryId IS NULL OR categoryId = :categoryId) " +
        "AND (:favoritesOnly = 0 OR isFavorite = 1) ORDER BY id"
    )
    /**
     * A null categoryId means any category. With favoritesOnly false, the favourite filter is off.
     * USER icons are always excluded.
     */
    fun observeLibrary(categoryId: Long?, favoritesOnly: Boolean): Flow<List<IconEntity>>

    /**
     * Newest first, because autoGenerate ids only grow.
     */
    @Query("SELECT * FROM icons WHERE source = 'USER' ORDER BY id DESC")
    fun observeUserIcons(): Flow<List<IconEntity>>

    @Query("SELECT * FROM icons WHERE source = 'USER' ORDER BY id DESC")
    suspend fun userIcons(): List<IconEntity>

    @Query("SELECT * FROM icons WHERE id = :id")
    suspend fun byId(id: Long): IconEntity?

    @Query("SELECT * FROM icons WHERE titleRu = :title LIMIT 1")
    suspend fun byTitle(title: String): IconEntity?

    @Query("SELECT COUNT(*) FROM icons")
    suspend fun count(): Int

    /** Первый образ по id. */
    @Query("SELECT * FROM icons ORDER BY id LIMIT 1")
    fun observeFirst(): Flow<IconEntity?>

    /** Недавние образы. */
    @Query("SELECT * FROM icons ORDER BY id DESC LIMIT 9")
    fun observeRecent(): Flow<List<IconEntity>>

    /** Образ со связанными данными для карточки. */
    @Transaction
    @Query("SELECT * FROM icons WHERE id = :id")
    fun observeFullById(id: Long): Flow<IconFull?>

    /** Поиск по подстроке (LIKE) в названиях и описании. */
    @Query(
        "SELECT * FROM icons WHERE " +
        "titleRu LIKE :query OR titleCu LIKE :query " +
        "OR description LIKE :query " +
        "ORDER BY id"
    )
    /**
     * The caller adds the wildcards. For example, "%крест%" finds a substring, while "крест"
     * matches only the whole field.
     */
    fun search(query: String): Flow<List<IconEntity>>

    /** Образы, в описании которых встречается тег. */
    @Query("SELECT * FROM icons WHERE description LIKE '%' || :tag || '%' ORDER BY id")
    fun observeByTag(tag: String): Flow<List<IconEntity>>

    /** Элементы одной подкатегории. */
    @Query("SELECT * FROM icons WHERE subcategoryId = :subcategoryId ORDER BY id LIMIT 6")
    fun observeBySubcategory(subcategoryId: Long): Flow<List<IconEntity>>

    /**
     * The flip happens in SQL, so no read-modify-write is needed. An unknown id changes nothing.
     */
    @Query("UPDATE icons SET isFavorite = NOT isFavorite WHERE id = :id")
    suspend fun toggleFavorite(id: Long)

    /** Добавляет секунды горения свечи. */
    @Query("UPDATE icons SET candleSeconds = candleSeconds + :seconds WHERE id = :id")
    suspend fun addCandleTime(id: Long, seconds: Long)

    /** Восстановление состояния образа (избранное, время свечи). */
    @Query("UPDATE icons SET isFavorite = :favorite, candleSeconds = :seconds WHERE id = :id")
    suspend fun restoreState(id: Long, favorite: Boolean, seconds: Long)

    /** Встроенные образы с пользовательским состоянием (избранное, время свечи). */
    @Query("SELECT * FROM icons WHERE source != 'USER' AND (isFavorite = 1 OR candleSeconds > 0)")
    suspend fun bundledWithState(): List<IconEntity>

    /**
     * IGNORE returns -1 for each skipped row, in input order, and upsertAll depends on that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: List<IconEntity>): List<Long>

    /**
     * REPLACE deletes the conflicting row and inserts item whole, so isFavorite and candleSeconds
     * take item's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: IconEntity): Long

    /** Обновляет запись по id. */
    @Update
    suspend fun update(item: IconEntity)

    /** Удаляет только пользовательский образ; bundled/online не трогаем. */
    @Query("DELETE FROM icons WHERE id = :id AND source = 'USER'")
    suspend fun deleteUser(id: Long): Int

    /** Вставляет новые образы, уже существующие обновляет по названию, сохраняя их id. */
    @Transaction
    suspend fun upsertAll(items: List<IconEntity>) {
        // A -1 marks an item skipped by IGNORE. That item then overwrites the row found by its
        // titleRu, keeping the stored id.
        insertAll(items).forEachIndexed { i, rowId ->
            if (rowId == -1L) {
                // If no row has that title, the item is dropped silently. The update also
                // overwrites isFavorite and candleSeconds.
                update(items[i].copy(id = byTitle(items[i].titleRu)?.id ?: return@forEachIndexed))
            }
        }
    }
}
