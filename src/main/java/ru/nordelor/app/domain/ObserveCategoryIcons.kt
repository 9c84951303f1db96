/*
 * Returns IconRepository's live Flow of one category's icons, forwarding the id without filtering
 * or sorting.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Все иконки категории. */
class ObserveCategoryIcons @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(id: Long): Flow<List<Icon>> = repo.observeByCategory(id)
}
