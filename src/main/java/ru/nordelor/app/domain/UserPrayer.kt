/*
 * Immutable user prayer record with a nullable iconId and a Long updatedAt.
 */
package ru.nordelor.app.domain

data class UserPrayer(
    val id: Long,
    val title: String,
    val text: String,
    val iconId: Long?,
    val isFavorite: Boolean,
    val updatedAt: Long,
)
