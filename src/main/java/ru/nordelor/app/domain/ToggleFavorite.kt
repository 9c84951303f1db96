/*
 * Use case that passes an id straight to IconRepository.toggleFavorite without adding logic.
 */
package ru.nordelor.app.domain

import javax.inject.Inject

class ToggleFavorite @Inject constructor(private val repo: IconRepository) {
    suspend operator fun invoke(id: Long) {
        repo.toggleFavorite(id)
    }
}
