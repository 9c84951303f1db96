/*
 * Holds one kathisma screen's number, psalm range, loaded verses and text-size step.
 */
package ru.nordelor.app.presentation.bible

import ru.nordelor.app.domain.Verse

data class KathismaUiState(
    val number: Int = 1,
    val from: Int = 1,
    val to: Int = 1,
    val verses: List<Verse> = emptyList(),
    val textScale: Int = 1,
)
