/*
 * Forwards a category id to IconRepository and returns the Flow of that category's subcategories.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Подкатегории категории. */
class ObserveSubcategories @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(categoryId: Long): Flow<List<Subcategory>> = repo.observeSubcategories(categoryId)
}
