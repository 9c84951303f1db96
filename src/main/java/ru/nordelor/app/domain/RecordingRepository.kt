/*
 * Recording storage contract: flows of all recordings and their total bytes, plus suspend lookup,
 * rename and delete by id.
 */
package ru.nordelor.app.domain

import java.io.File
import kotlinx.coroutines.flow.Flow

interface RecordingRepository {
    fun observeAll(): Flow<List<Recording>>
    fun observeTotalBytes(): Flow<Long>
    suspend fun fileOf(id: Long): File?
    suspend fun rename(id: Long, title: String)
    suspend fun delete(id: Long)
}
