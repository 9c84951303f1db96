package ru.nordelor.app.core.util

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.nordelor.app.core.util.ReadingRefs.Passage
import ru.nordelor.app.data.local.ServiceTexts

class ReadingRefsTest {

    @Test
    fun serviceTextsReferencesParseIntoPassages() {
        val theophany = ReadingRefs.parse(ServiceTexts.readingsFor("Крещение Господне. Богоявление")!!)
        assertEquals(listOf("Апостол", "Евангелие"), theophany.map { it.label })
        // A second range after ';' keeps the book and takes its own chapter.
        assertEquals(
            listOf(Passage(56, "Тит.", 2, 11, 2, 14), Passage(56, "Тит.", 3, 4, 3, 7)),
            theophany[0].passages,
        )
        assertEquals(listOf(Passage(40, "Мф.", 3, 13, 3, 17)), theophany[1].passages)

        // A range across chapters, and several verse ranges of one chapter.
        val baptist = ReadingRefs.parse(ServiceTexts.readingsFor("Рождество Иоанна Предтечи")!!)
        assertEquals(listOf(Passage(45, "Рим.", 13, 11, 14, 4)), baptist[0].passages)
        assertEquals(listOf(5 to 25, 57 to 68, 76 to 76, 80 to 80), baptist[1].passages.map { it.fromVerse to it.toVerse })
        assertEquals("Рим. 13:11 – 14:4", baptist[0].passages[0].label)

        // The common readings by rank start with an unlabelled heading line, which is dropped.
        val common = ReadingRefs.parse(ServiceTexts.readingsFor("Святителя Николая Чудотворца")!!)
        assertEquals(listOf(Passage(58, "Евр.", 7, 26, 8, 2)), common[0].passages)
    }

    @Test
    fun twoWordBookNameIsOneBook() {
        // Joshua is named with two words; the first alone would be Isaiah.
        assertEquals(listOf(Passage(6, "Нав.", 1, 1, 1, 9)), ReadingRefs.parseLine("Ис. Нав. I, 1–9")!!.passages)
    }
}
