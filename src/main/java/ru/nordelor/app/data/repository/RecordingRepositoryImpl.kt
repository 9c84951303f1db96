/*
 * Turns the DAO's recording rows into domain Recording values and finds each recording's file by
 * joining the row's file name to the session folder. Deletion and file lookup both go through
 * fileOf.
 */
package ru.nordelor.app.data.repository

import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.nordelor.app.data.local.RecordingDao
import ru.nordelor.app.data.recording.RecordingSession
import ru.nordelor.app.domain.Recording
import ru.nordelor.app.domain.RecordingRepository

/**
 * Источник правды по записям: метаданные в таблице, сами файлы — в папке сессии.
 * Удаление удаляет и строку, и файл на диске.
 */
@Singleton
class RecordingRepositoryImpl @Inject constructor(
    private val dao: RecordingDao,
    private val session: RecordingSession
) : RecordingRepository {

    /**
     * Each list the DAO emits is mapped into Recording objects, keeping the row order.
     */
    override fun observeAll(): Flow<List<Recording>> =
        dao.observeAll().map { rows ->
            rows.map { Recording(it.id, it.title, it.startedAt, it.durationMs, it.sizeBytes, it.feastTitle) }
        }

    override fun observeTotalBytes(): Flow<Long> = dao.observeTotalBytes()

    override suspend fun rename(id: Long, title: String) {
        dao.rename(id, title)
    }

    override suspend fun delete(id: Long) {
        // fileOf reads the row to get its file name, so it has to run before dao.delete removes
        // that row.
        fileOf(id)?.delete()
        dao.delete(id)
    }

    override suspend fun fileOf(id: Long): File? {
        val row = dao.byId(id) ?: return null
        val file = File(session.folder(), row.fileName)
        // Null means either no row has this id or the row's file is not in the folder.
        return if (file.exists()) file else null
    }
}
