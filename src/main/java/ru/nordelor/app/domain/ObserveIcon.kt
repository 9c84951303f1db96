/*
 * Maps an icon id to IconRepository's observable, nullable icon Flow with no extra logic.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Икона по id. */
class ObserveIcon @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(id: Long): Flow<Icon?> = repo.observeIcon(id)
}
