/*
 * Passes the id straight to IconRepository and returns its Flow, which may emit null.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Категория по id. */
class ObserveCategory @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(id: Long): Flow<Category?> = repo.observeCategory(id)
}
