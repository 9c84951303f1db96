/*
 * Adapts the DAOs and the image file store to the domain IconRepository. Read methods map each DAO
 * flow emission from entities to domain objects. Writes go straight to the DAOs, except for user
 * icons. A user icon's image is first copied through UserIconStorage, and its row is filed under a
 * fixed category that is created on demand. Edits and deletes touch only rows whose source is
 * USER, and a delete evicts the cached image before removing the file.
 */
package ru.nordelor.app.data.repository

import android.net.Uri

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.nordelor.app.core.ui.IconImageCache
import ru.nordelor.app.data.local.CategoryDao
import ru.nordelor.app.data.local.CategoryEntity
import ru.nordelor.app.data.local.CommemorationDao
import ru.nordelor.app.data.local.IconDao
import ru.nordelor.app.data.local.IconEntity
import ru.nordelor.app.data.local.SubcategoryDao
import ru.nordelor.app.data.local.UserIconStorage
import ru.nordelor.app.domain.Category
import ru.nordelor.app.domain.Icon
import ru.nordelor.app.domain.IconRepository
import ru.nordelor.app.domain.IconSource
import ru.nordelor.app.domain.LibrarySection
import ru.nordelor.app.domain.Subcategory

@Singleton
class IconRepositoryImpl @Inject constructor(
    private val categoryDao: CategoryDao,
    private val subcategoryDao: SubcategoryDao,
    private val commemorationDao: CommemorationDao,
    private val iconDao: IconDao,
    private val storage: UserIconStorage,
) : IconRepository {

    /**
     * Each category row becomes a section whose preview holds at most previewSize icons, while
     * totalCount counts all of them. For example, 12 icons with previewSize 4 give 4 previews and
     * a totalCount of 12. Kotlin's take throws on a negative count, so previewSize must be zero or
     * more.
     */
    override fun observeSections(previewSize: Int): Flow<List<LibrarySection>> =
        categoryDao.observeAllWithIcons().map { rows ->
            rows.map { row ->
                LibrarySection(
                    category = row.category.toDomain(),
                    preview = row.icons.take(previewSize).map { it.toDomain() },
                    totalCount = row.icons.size,
                )
            }
        }

    override fun observeCategory(categoryId: Long): Flow<Category?> =
        categoryDao.observeById(categoryId).map { it?.toDomain() }

    override fun observeSubcategories(categoryId: Long): Flow<List<Subcategory>> =
        subcategoryDao.observeByCategory(categoryId).map { list -> list.map { it.toDomain() } }

    /**
     * Uses the same library query as observeFavorites, but filtered by category and without the
     * favorites filter.
     */
    override fun observeByCategory(categoryId: Long): Flow<List<Icon>> =
        iconDao.observeLibrary(categoryId = categoryId, favoritesOnly = false).map { list ->
            list.map { it.toDomain() }
        }

    override fun observeIcon(iconId: Long): Flow<Icon?> =
        iconDao.observeFullById(iconId).map { it?.toDomain() }

    override fun observeByTag(tag: String): Flow<List<Icon>> =
        iconDao.observeByTag(tag).map { list -> list.map { it.toDomain() } }

    override fun observeFavorites(): Flow<List<Icon>> =
        iconDao.observeLibrary(categoryId = null, favoritesOnly = true).map { list ->
            list.map { it.toDomain() }
        }

    /**
     * Emits null when the DAO has no first row, so callers must handle an empty library.
     */
    override fun observeDefaultIconId(): Flow<Long?> = iconDao.observeFirst().map { it?.id }

    /**
     * Emits null when no entry matches the given month and day. Which entry counts as first
     * depends on the order the DAO returns.
     */
    override fun observeIconOfDay(month: Int, day: Int): Flow<Long?> =
        commemorationDao.observeForDay(month, day).map { list ->
            // Первый из совпавших образов дня.
            list.firstOrNull()?.id
        }

    override fun observeRecent(): Flow<List<Icon>> =
        iconDao.observeRecent().map { list -> list.map { it.toDomain() } }

    /**
     * Surrounding whitespace is trimmed, so "  name " and "name" run the same search.
     */
    override fun search(query: String): Flow<List<Icon>> =
        iconDao.search(query.trim()).map { list -> list.map { it.toDomain() } }

    override suspend fun toggleFavorite(iconId: Long) {
        iconDao.toggleFavorite(iconId)
    }
    /**
     * The seconds value is passed through unchanged, with no check here for zero or negative
     * values.
     */
    override suspend fun addCandleTime(iconId: Long, seconds: Long) {
        iconDao.addCandleTime(iconId, seconds)
    }

    // --- User-added icons ---

    override fun observeUserIcons(): Flow<List<Icon>> =
        iconDao.observeUserIcons().map { list -> list.map { it.toDomain() } }

    /**
     * Returns null, and writes nothing to the database, when storage.save yields no path.
     * Otherwise it returns the id given by insert. The image is saved before any row is written,
     * so an icon row is only created once a stored path exists.
     */
    override suspend fun addUserIcon(
        sourceUri: String,
        title: String,
        description: String,
        prayerTitle: String?,
        prayerText: String?,
    ): Long? {
        val uri = Uri.parse(sourceUri)
        // A failed save ends the call here, so neither the category nor the icon row is created.
        val path = storage.save(uri) ?: return null
        // Создаём служебную категорию, если её нет: замена строки удалила бы каскадом прежние образы
        categoryDao.insertIfAbsent(listOf(MY_ICONS_CATEGORY))
        // The icon always lands in category 99, which the insert above guarantees exists. titleCu
        // mirrors title.
        val entity = IconEntity(
            categoryId = MY_ICONS_CATEGORY.id,
            titleRu = title,
            titleCu = title,
            description = description,
            imagePath = path,
            source = IconSource.USER,
            prayerTitle = prayerTitle,
            prayerText = prayerText,
        )
        return iconDao.insert(entity)
    }

    override suspend fun updateUserIcon(
        id: Long,
        title: String,
        description: String,
        prayerTitle: String?,
        prayerText: String?,
    ) {
        // Unknown ids and non-USER icons are ignored without error, so built-in icons cannot be
        // edited this way. copy keeps the image path, the category and every field not listed.
        val existing = iconDao.byId(id) ?: return
        if (existing.source != IconSource.USER) return
        iconDao.update(
            existing.copy(
                titleRu = title,
                titleCu = title,
                description = description,
                prayerTitle = prayerTitle,
                prayerText = prayerText,
            )
        )
    }

    /**
     * Uses the same guard as updateUserIcon. The row is deleted before the file. When imagePath is
     * null, only the row is removed.
     */
    override suspend fun deleteUserIcon(iconId: Long) {
        val existing = iconDao.byId(iconId) ?: return
        if (existing.source != IconSource.USER) return
        iconDao.deleteUser(iconId)
        existing.imagePath?.let {
            // Сбрасываем кэш изображения перед удалением файла.
            IconImageCache.evict(it)
            storage.delete(it)
        }
    }

    /**
     * addUserIcon files every user icon under this entry's id, 99. Its sortOrder is also 99.
     */
    internal companion object {
        /** Служебная категория под иконки пользователя. Стабильный id = 99. */
        val MY_ICONS_CATEGORY = CategoryEntity(
            id = 99L,
            titleCu = "Мои образы",
            titleRu = "Мои образы",
            description = "Образы, добавленные вами.",
            sortOrder = 99,
        )
    }
}
