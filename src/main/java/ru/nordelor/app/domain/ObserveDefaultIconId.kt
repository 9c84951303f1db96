/*
 * Takes no input and returns IconRepository's Flow of the default icon id, which may be null.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Id иконы по умолчанию.
 */
class ObserveDefaultIconId @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(): Flow<Long?> = repo.observeDefaultIconId()
}
