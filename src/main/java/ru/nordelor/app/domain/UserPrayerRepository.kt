/*
 * User prayer storage contract: flows of all prayers or of those tied to one icon, plus suspend
 * reads and writes by id.
 */
package ru.nordelor.app.domain

import kotlinx.coroutines.flow.Flow

interface UserPrayerRepository {
    fun observeAll(): Flow<List<UserPrayer>>
    fun observeForIcon(iconId: Long): Flow<List<UserPrayer>>
    /**
     * The nullable result lets callers handle an id with no stored prayer.
     */
    suspend fun byId(id: Long): UserPrayer?
    suspend fun create(title: String, text: String, iconId: Long?): Long
    suspend fun update(id: Long, title: String, text: String, iconId: Long?)
    suspend fun toggleFavorite(id: Long)
    suspend fun delete(id: Long)
}
