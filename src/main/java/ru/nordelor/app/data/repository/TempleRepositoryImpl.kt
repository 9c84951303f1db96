/*
 * Sends map-bounds, nearest-point and fetch-date queries straight to TempleStore and adds no
 * caching or conversion.
 */
package ru.nordelor.app.data.repository

import javax.inject.Inject
import javax.inject.Singleton
import ru.nordelor.app.data.local.TempleStore
import ru.nordelor.app.domain.Temple
import ru.nordelor.app.domain.TempleRepository

@Singleton
class TempleRepositoryImpl @Inject constructor(
    private val store: TempleStore
) : TempleRepository {

    /**
     * The bounds are passed to store.inBounds in the same order they arrive: south, west, north,
     * east.
     */
    override suspend fun inBounds(south: Double, west: Double, north: Double, east: Double): List<Temple> =
        store.inBounds(south, west, north, east)

    override suspend fun nearest(lat: Double, lon: Double): List<Temple> =
        store.nearest(lat, lon)

    override suspend fun fetchedOn(): String? = store.fetchedOn()
}
