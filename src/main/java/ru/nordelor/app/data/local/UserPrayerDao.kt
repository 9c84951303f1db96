package ru.nordelor.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * DAO для работы со своими канонами в Room.
 */
/**
 * Методы доступа к таблице user_prayer.
 */
@Dao
interface UserPrayerDao {

    /**
     * Потоком возвращает все молитвы, отсортированные по алфавиту.
     *
     * @return Поток со списком всех молитв.
     */
    @Query("SELECT * FROM user_prayer ORDER BY title ASC")
    fun observeAll(): Flow<List<UserPrayerEntity>>

    /**
     * Возвращает молитвы, привязанные к указанной иконке.
     *
     * @param iconId Идентификатор иконки.
     * @return Поток со списком молитв, сгруппированных по избранному и дате.
     */
    @Query("SELECT * FROM user_prayer WHERE iconId = :iconId ORDER BY isFavorite DESC, createdAt DESC")
    fun observeForIcon(iconId: Long): Flow<List<UserPrayerEntity>>

    /**
     * Возвращает снимок всех молитв пользователя.
     *
     * @return Список всех молитв из таблицы user_prayer.
     */
    @Query("SELECT * FROM user_prayer ORDER BY title ASC")
    suspend fun all(): List<UserPrayerEntity>

    /**
     * Возвращает молитву по идентификатору.
     *
     * @param id Идентификатор молитвы.
     * @return Найденная сущность или null.
     */
    @Query("SELECT * FROM user_prayer WHERE id = :id")
    suspend fun byId(id: Long): UserPrayerEntity?

    /**
     * Вставляет новую запись молитвы.
     *
     * @param item Сущность для вставки.
     * @return Сгенерированный идентификатор записи.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: UserPrayerEntity): Long

    /**
     * Обновляет существующую молитву.
     *
     * @param item Сущность с обновлёнными данными.
     * @return Ничего не возвращает.
     */
    @Update
    suspend fun update(item: UserPrayerEntity)

    /**
     * Удаляет молитву по идентификатору.
     *
     * @param id Идентификатор удаляемой записи.
     * @return Ничего не возвращает.
     */
    @Query("DELETE FROM user_prayer WHERE id = :id")
    suspend fun delete(id: Long)

    /** Атомарно инвертирует флаг isFavorite у молитвы по id. */
    @Query("UPDATE user_prayer SET isFavorite = 1 - isFavorite WHERE id = :id")
    suspend fun toggleFavorite(id: Long)
}
