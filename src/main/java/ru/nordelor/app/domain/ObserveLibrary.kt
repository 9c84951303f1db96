/*
 * Returns IconRepository's Flow of library sections, each bundling a category, preview icons and a
 * total count.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Разделы библиотеки. */
class ObserveLibrary @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(): Flow<List<LibrarySection>> = repo.observeSections()
}
