package ru.nordelor.app.domain

import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Икона дня: ищется по месяцу и числу даты.
 */
class ObserveIconOfDay @Inject constructor(private val repo: IconRepository) {
    /**
     * The year is dropped, so 5 March of any year looks up (3, 5).
     */
    operator fun invoke(date: LocalDate): Flow<Long?> =
        repo.observeIconOfDay(date.monthValue, date.dayOfMonth)
}
