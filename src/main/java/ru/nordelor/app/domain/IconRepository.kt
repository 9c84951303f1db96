package ru.nordelor.app.domain

import kotlinx.coroutines.flow.Flow

/** Контракт доступа к иконам. */
interface IconRepository {
    fun observeCategory(categoryId: Long): Flow<Category?>
    fun observeSubcategories(categoryId: Long): Flow<List<Subcategory>>
    fun observeByCategory(categoryId: Long): Flow<List<Icon>>
    /**
     * Emits null when no icon has this id.
     */
    fun observeIcon(iconId: Long): Flow<Icon?>
    fun observeFavorites(): Flow<List<Icon>>
    fun observeRecent(): Flow<List<Icon>>
    /** Иконки, загруженные пользователем. */
    fun observeUserIcons(): Flow<List<Icon>>
    /** Иконка дня по номеру месяца и дня. */
    fun observeIconOfDay(month: Int, day: Int): Flow<Long?>
    fun search(query: String): Flow<List<Icon>>
    fun observeByTag(tag: String): Flow<List<Icon>>
    /**
     * previewSize defaults to 8 items per section.
     */
    fun observeSections(previewSize: Int = 8): Flow<List<LibrarySection>>
    suspend fun toggleFavorite(iconId: Long)
    fun observeDefaultIconId(): Flow<Long?>
    /**
     * Adds seconds to the stored candle time rather than replacing it.
     */
    suspend fun addCandleTime(iconId: Long, seconds: Long)
    /**
     * Returns the id assigned to the added icon, or null when the image cannot be read.
     */
    suspend fun addUserIcon(sourceUri: String, title: String, description: String, prayerTitle: String?, prayerText: String?): Long?
    suspend fun updateUserIcon(id: Long, title: String, description: String, prayerTitle: String?, prayerText: String?)
    suspend fun deleteUserIcon(iconId: Long)
}
