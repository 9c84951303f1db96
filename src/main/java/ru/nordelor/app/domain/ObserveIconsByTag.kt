/*
 * Passes the tag string unchanged to IconRepository and returns its Flow of matching icons.
 */
package ru.nordelor.app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Иконки по тегу. */
class ObserveIconsByTag @Inject constructor(private val repo: IconRepository) {
    operator fun invoke(tag: String): Flow<List<Icon>> = repo.observeByTag(tag)
}
