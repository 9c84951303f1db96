package ru.nordelor.app.presentation.temples

import ru.nordelor.app.data.local.TempleStore
import ru.nordelor.app.domain.Temple

/** Состояние экрана карты храмов. */
data class TempleMapUiState(
    val temples: List<Temple> = emptyList(),
    /** Выбранный храм. */
    val selected: Temple? = null,
    /** Позиция пользователя; null — неизвестна. */
    val myPlace: MyPlace? = null,
    /** Вид слишком далёкий для маркеров храмов. */
    val zoomedOut: Boolean = false,
    /** Самые близкие к пользователю храмы. */
    val nearest: List<Temple> = emptyList(),
    /** Диалог «Ближайшие храмы» открыт. */
    val showNearest: Boolean = false,
    /** Идёт определение местоположения. */
    val locating: Boolean = false,
    /** Дата последней загрузки данных. */
    val fetchedOn: String? = null,
) {
    /**
     * Distance in whole meters from the user to the temple; null while the user's position is
     * unknown.
     */
    fun distanceTo(temple: Temple): Int? = myPlace?.let {
        // toInt() drops any fraction instead of rounding, so 152.9 becomes 152.
        TempleStore.distanceMeters(it.lat, it.lon, temple.lat, temple.lon).toInt()
    }
}
