package ru.nordelor.app.core.util

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class PaschalionTest {

    @Test
    fun paschaAndMovableFeastsFallOnTheirCivilDates() {
        // Orthodox Pascha by the civil calendar.
        assertEquals(LocalDate.of(2024, 5, 5), Paschalion.pascha(2024))
        assertEquals(LocalDate.of(2025, 4, 20), Paschalion.pascha(2025))
        assertEquals(LocalDate.of(2026, 4, 12), Paschalion.pascha(2026))
        assertEquals(LocalDate.of(2027, 5, 2), Paschalion.pascha(2027))
        // Trinity (Pentecost) is the fiftieth day; Palm Sunday a week before.
        assertEquals(LocalDate.of(2026, 5, 31), Paschalion.movable(2026, 49))
        assertEquals(LocalDate.of(2026, 4, 5), Paschalion.movable(2026, -7))
        // Old style: Christmas on 7 January is 25 December.
        assertEquals(LocalDate.of(2026, 12, 25), OldStyle.julian(LocalDate.of(2027, 1, 7)))
    }
}
