/*
 * Serves temple records from a read-only SQLite snapshot that ships as an app asset and is copied
 * into internal storage when the copy is missing or differs in size. Every query goes through
 * open(), which returns one cached handle or null. When it returns null, queries give back null or
 * an empty list instead of throwing. inBounds selects rows inside a latitude/longitude box,
 * keeping those closest to the box centre. nearest calls it with growing boxes and then re-sorts
 * the hits by great-circle distance.
 */
package ru.nordelor.app.data.local

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.nordelor.app.domain.Temple

@Singleton
class TempleStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Stays null until a successful open, and is only written while the opening mutex is held.
     */
    private var database: SQLiteDatabase? = null
    private val opening = Mutex()

    /**
     * Opened once and cached; after a failure nothing is cached, so the next call tries again.
     * Concurrent first lookups wait for one copy and one handle.
     */
    private suspend fun open(): SQLiteDatabase? = withContext(Dispatchers.IO) { opening.withLock {
        database?.let {
            return@withContext it
        }
        
        runCatching {
            val file = File(context.filesDir, FILE)
            val asset = context.assets.openFd(ASSET)
            // Only the byte length is compared, so a snapshot of a different size replaces the
            // local copy, but one of equal size does not.
            if (!file.exists() || file.length() != asset.length) {
                context.assets.open(ASSET).use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
            asset.close()
            // The filesDir copy is opened because SQLiteDatabase needs a file path, while an asset
            // can only be read as a stream.
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        }.onFailure {
            Log.e(TAG, "Снимок храмов не открылся", it)
        }.getOrNull()?.also {
            database = it
        }
    } }

    suspend fun fetchedOn(): String? = withContext(Dispatchers.IO) {
        val db = open() ?: return@withContext null
        // Yields null when there is no row with the 'fetched' key.
        db.rawQuery("SELECT value FROM meta WHERE key = 'fetched'", null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }

    suspend fun inBounds(
        south: Double,
        west: Double,
        north: Double,
        east: Double,
        limit: Int = 900,
    ): List<Temple> = withContext(Dispatchers.IO) {
        val db = open() ?: return@withContext emptyList()
        val centerLat = e7((south + north) / 2)
        val centerLon = e7((west + east) / 2)
        // Rows are ordered by the sum of absolute e7 differences from the box centre, so LIMIT
        // keeps the central rows. For a box from 55 to 56 and 37 to 38, the centre is 555000000,
        // 375000000.
        db.rawQuery(
            "SELECT osm_id, lat_e7, lon_e7, name, denomination, address, phone, website " +
                "FROM temples WHERE lat_e7 BETWEEN ? AND ? AND lon_e7 BETWEEN ? AND ? " +
                "ORDER BY abs(lat_e7 - ?) + abs(lon_e7 - ?) LIMIT ?",
            arrayOf(
                e7(south).toString(),
                e7(north).toString(),
                e7(west).toString(),
                e7(east).toString(),
                centerLat.toString(),
                centerLon.toString(),
                limit.toString(),
            ),
        ).use(::readAll)
    }

    suspend fun nearest(lat: Double, lon: Double, count: Int = 40): List<Temple> =
        withContext(Dispatchers.IO) {
            var radius = 0.15
            var found: List<Temple> = emptyList()
            var step = 0
            while (step < 5) {
                // A degree of longitude shrinks by cos(lat), so the east-west half-width is
                // widened to match. At latitude 60 a radius of 0.15 becomes 0.3. The floor of 0.2
                // limits the widening to five times near the poles.
                val longitudeRadius = radius / cos(Math.toRadians(lat)).coerceAtLeast(0.2)
                found = inBounds(lat - radius, lon - longitudeRadius, lat + radius, lon + longitudeRadius, 800)
                // The radius runs 0.15, 0.45, 1.35, 4.05, and 4.05 exceeds 4.0, so there are at
                // most four queries and the step limit is never what ends the loop.
                if (found.size >= count || radius > 4.0) {
                    break
                }
                radius *= 3.0
                step++
            }
            // The box order was only an approximation, so the true distance decides which count
            // temples are returned.
            found.sortedBy { temple ->
                distanceMeters(lat, lon, temple.lat, temple.lon)
            }.take(count)
        }

    private fun readAll(cursor: Cursor): List<Temple> {
        val result = mutableListOf<Temple>()
        while (cursor.moveToNext()) {
            result += Temple(
                osmId = cursor.getString(0),
                lat = cursor.getLong(1) / 1e7,
                lon = cursor.getLong(2) / 1e7,
                name = cursor.getString(3) ?: "",
                denomination = cursor.getString(4) ?: "",
                address = if (cursor.isNull(5)) null else cursor.getString(5),
                phone = if (cursor.isNull(6)) null else cursor.getString(6),
                website = if (cursor.isNull(7)) null else cursor.getString(7),
            )
        }
        return result
    }

    // Degrees as fixed-point integers scaled by 10^7, matching the lat_e7/lon_e7 columns.
    private fun e7(degrees: Double): Long = Math.round(1e7 * degrees)

    companion object {
        private const val TAG = "TempleStore"
        private const val ASSET = "temples/temples.db"
        private const val FILE = "temples.db"

        // Uses the haversine formula on a sphere of radius 6,371 km and returns the distance in
        // metres.
        fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val earthRadius = 6_371_000.0
            val deltaLat = Math.toRadians(lat2 - lat1)
            val deltaLon = Math.toRadians(lon2 - lon1)
            val hav = sin(deltaLat / 2) * sin(deltaLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(deltaLon / 2) * sin(deltaLon / 2)
            return 2 * earthRadius * atan2(sqrt(hav), sqrt(1 - hav))
        }
    }
}
