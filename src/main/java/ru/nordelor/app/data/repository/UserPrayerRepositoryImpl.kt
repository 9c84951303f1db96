package ru.nordelor.app.data.repository

import java.time.Clock
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.nordelor.app.data.local.UserPrayerDao
import ru.nordelor.app.data.local.UserPrayerEntity
import ru.nordelor.app.domain.UserPrayer
import ru.nordelor.app.domain.UserPrayerRepository

/**
 * Реализация [UserPrayerRepository] поверх [UserPrayerDao].
 */
@Singleton
class UserPrayerRepositoryImpl @Inject constructor(
    private val dao: UserPrayerDao,
    private val clock: Clock,
) : UserPrayerRepository {

    override fun observeAll(): Flow<List<UserPrayer>> =
        dao.observeAll().map { entities -> entities.map { it.toDomain() } }

    override fun observeForIcon(iconId: Long): Flow<List<UserPrayer>> =
        dao.observeForIcon(iconId).map { entities -> entities.map { it.toDomain() } }

    override suspend fun byId(id: Long): UserPrayer? =
        dao.byId(id)?.toDomain()

    override suspend fun create(title: String, text: String, iconId: Long?): Long {
        // A single clock reading fills both timestamps, so a new row starts with createdAt equal
        // to updatedAt.
        val now = clock.millis()
        return dao.insert(
            UserPrayerEntity(
                title = title,
                text = text,
                iconId = iconId,
                createdAt = now,
                updatedAt = now,
            )
        )
    }

    override suspend fun update(id: Long, title: String, text: String, iconId: Long?) {
        // An unknown id makes update a silent no-op; copying the loaded row keeps createdAt and
        // isFavorite unchanged.
        val existing = dao.byId(id) ?: return
        dao.update(
            existing.copy(
                title = title,
                text = text,
                iconId = iconId,
                updatedAt = clock.millis(),
            )
        )
    }

    override suspend fun delete(id: Long) {
        dao.delete(id)
    }

    override suspend fun toggleFavorite(id: Long) {
        dao.toggleFavorite(id)
    }

    /**
     * createdAt is not carried into the domain object; only updatedAt is exposed.
     */
    private fun UserPrayerEntity.toDomain(): UserPrayer = UserPrayer(
        id = id,
        title = title,
        text = text,
        iconId = iconId,
        isFavorite = isFavorite,
        updatedAt = updatedAt,
    )
}
