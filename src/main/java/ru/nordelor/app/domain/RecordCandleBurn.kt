package ru.nordelor.app.domain

import javax.inject.Inject

/**
 * Добавляет иконе время горения свечи. Вызов с «0» — не ошибка:
 * неположительное время просто пропускается.
 */
class RecordCandleBurn @Inject constructor(private val repo: IconRepository) {
    suspend operator fun invoke(id: Long, seconds: Long) {
        // The check is strictly greater than zero, so zero skips the repository call entirely.
        if (seconds > 0) repo.addCandleTime(id, seconds)
    }
}
