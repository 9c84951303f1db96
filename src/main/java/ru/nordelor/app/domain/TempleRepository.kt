package ru.nordelor.app.domain

/**
 * inBounds takes south, west, north, east; keep that argument order when calling.
 */
interface TempleRepository {

    /** Храмы в границах видимой карты. */
    suspend fun inBounds(south: Double, west: Double, north: Double, east: Double): List<Temple>

    /** Храмы, ближайшие к точке. */
    suspend fun nearest(lat: Double, lon: Double): List<Temple>

    /** Дата последней загрузки данных или null. */
    suspend fun fetchedOn(): String?
}
