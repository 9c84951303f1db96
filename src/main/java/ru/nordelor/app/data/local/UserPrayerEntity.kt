package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Пользовательский канон, хранящийся в локальной базе.
 */
/**
 * Пользовательский канон в Room.
 *
 * @property id Идентификатор молитвы.
 * @property title Название молитвы.
 * @property text Текст молитвы.
 * @property iconId Необязательный идентификатор иконки (default null).
 * @property isFavorite Признак избранного (default false).
 * @property createdAt Время создания в миллисекундах.
 * @property updatedAt Время последнего изменения в миллисекундах.
 */
@Entity(tableName = "user_prayer")
data class UserPrayerEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val title: String,
    val text: String,
    val iconId: Long? = null,
    val isFavorite: Boolean = false,
    val createdAt: Long,
    val updatedAt: Long
)
