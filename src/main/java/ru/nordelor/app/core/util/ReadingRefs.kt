/*
 * Turns reading references made of book abbreviations, Roman chapter numerals and Arabic verse
 * numbers into passages with book ids. parse splits text into lines, and parseLine takes off an
 * optional label before a colon. parsePassages then splits the body on semicolons, resolves books
 * with findBook and chapters with roman, and emits one Passage per verse, verse range or
 * cross-chapter range. The current book and chapter carry from one item to the next, so later
 * items may leave them out.
 */
package ru.nordelor.app.core.util

/**
 * Разбор ссылок на чтения вида «Пс. VIII, 3; Ис. XLII, 1–3; Еф. II, 11 – III, 13».
 */
object ReadingRefs {

    /**
     * The chapter fields can differ only for a reference that spans chapters; a single verse has
     * equal from and to.
     */
    data class Passage(
        val bookId: Int,
        val bookTitle: String,
        val fromChapter: Int,
        val fromVerse: Int,
        val toChapter: Int,
        val toVerse: Int,
    ) {
        /**
         * Passage(19, "Пс.", 8, 1, 8, 3) gives "Пс. 8:1–3", equal verses give "Пс. 8:3", and
         * chapters 2 to 3 give "Пс. 2:11 – 3:13".
         */
        val label: String
            get() = if (fromChapter == toChapter) {
                val v = if (fromVerse == toVerse) "$fromVerse" else "$fromVerse–$toVerse"
                "$bookTitle $fromChapter:$v"
            } else {
                "$bookTitle $fromChapter:$fromVerse – $toChapter:$toVerse"
            }
    }

    data class Line(
        val label: String?,
        val passages: List<Passage>,
    )

    // ключи — нормализованные сокращения названия; значение — id книги и её краткое название
    private val BOOKS: List<Pair<List<String>, Pair<Int, String>>> = listOf(
        listOf("быт") to (1 to "Быт."),
        listOf("исх") to (2 to "Исх."),
        listOf("лев") to (3 to "Лев."),
        listOf("числ", "чис") to (4 to "Числ."),
        listOf("втор") to (5 to "Втор."),
        listOf("нав", "иснав") to (6 to "Нав."),
        listOf("суд") to (7 to "Суд."),
        listOf("руф") to (8 to "Руф."),
        listOf("1цар") to (9 to "1 Цар."),
        listOf("2цар") to (10 to "2 Цар."),
        listOf("3цар") to (11 to "3 Цар."),
        listOf("4цар") to (12 to "4 Цар."),
        listOf("1пар") to (13 to "1 Пар."),
        listOf("2пар") to (14 to "2 Пар."),
        listOf("езд") to (15 to "Езд."),
        listOf("неем") to (16 to "Неем."),
        listOf("есф") to (17 to "Есф."),
        listOf("иов") to (18 to "Иов"),
        listOf("пс", "псал") to (19 to "Пс."),
        listOf("притч") to (20 to "Притч."),
        listOf("еккл") to (21 to "Еккл."),
        listOf("песн") to (22 to "Песн."),
        listOf("ис") to (23 to "Ис."),
        listOf("иер") to (24 to "Иер."),
        listOf("плач") to (25 to "Плач"),
        listOf("иез") to (26 to "Иез."),
        listOf("дан") to (27 to "Дан."),
        listOf("ос") to (28 to "Ос."),
        listOf("иоил") to (29 to "Иоил."),
        listOf("ам") to (30 to "Ам."),
        listOf("авд") to (31 to "Авд."),
        listOf("ион") to (32 to "Ион."),
        listOf("мих") to (33 to "Мих."),
        listOf("наум") to (34 to "Наум"),
        listOf("авв") to (35 to "Авв."),
        listOf("соф") to (36 to "Соф."),
        listOf("агг") to (37 to "Агг."),
        listOf("зах") to (38 to "Зах."),
        listOf("мал") to (39 to "Мал."),
        listOf("мф", "мат") to (40 to "Мф."),
        listOf("мк", "мр") to (41 to "Мк."),
        listOf("лк") to (42 to "Лк."),
        listOf("ин") to (43 to "Ин."),
        listOf("деян") to (44 to "Деян."),
        listOf("рим") to (45 to "Рим."),
        listOf("1кор") to (46 to "1 Кор."),
        listOf("2кор") to (47 to "2 Кор."),
        listOf("гал") to (48 to "Гал."),
        listOf("еф") to (49 to "Еф."),
        listOf("флп", "фил") to (50 to "Флп."),
        listOf("кол") to (51 to "Кол."),
        listOf("1сол", "1фес") to (52 to "1 Сол."),
        listOf("2сол", "2фес") to (53 to "2 Сол."),
        listOf("1тим") to (54 to "1 Тим."),
        listOf("2тим") to (55 to "2 Тим."),
        listOf("тит") to (56 to "Тит."),
        listOf("флм") to (57 to "Флм."),
        listOf("евр") to (58 to "Евр."),
        listOf("иак") to (59 to "Иак."),
        listOf("1пет") to (60 to "1 Пет."),
        listOf("2пет") to (61 to "2 Пет."),
        listOf("1ин") to (62 to "1 Ин."),
        listOf("2ин") to (63 to "2 Ин."),
        listOf("3ин") to (64 to "3 Ин."),
        listOf("иуд") to (65 to "Иуд."),
        listOf("откр", "апок") to (66 to "Откр."),
    )

    private val ROMAN = mapOf('I' to 1, 'V' to 5, 'X' to 10, 'L' to 50, 'C' to 100, 'D' to 500, 'M' to 1000)

    /**
     * Blank lines and unlabelled lines without passages are dropped, so the result can be shorter
     * than the input.
     */
    fun parse(text: String): List<Line> = text.lineSequence().mapNotNull { parseLine(it) }.toList()

    fun parseLine(raw: String): Line? {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) return null
        val colon = trimmed.indexOf(':')
        // The prefix must have no digits, so in "Ин. 3:16" the colon of a chapter:verse pair is
        // not taken as a label.
        val label = if (colon > 0 && trimmed.take(colon).none { it.isDigit() }) {
            trimmed.take(colon).trim()
        } else null
        val body = if (label != null) trimmed.substring(colon + 1).trim() else trimmed
        val passages = parsePassages(body)
        // A labelled line with nothing parsable is kept with an empty list.
        if (passages.isEmpty()) return label?.let { Line(it, emptyList()) }
        return Line(label, passages)
    }

    private fun parsePassages(body: String): List<Passage> {
        // убираем номера зачал («1 зач.») и приводим все тире к одному виду
        val normalized = body.replace(Regex("\\d+\\s*зач\\.?,?"), " ")
            .replace('\u2014', '\u2013')
            .replace('-', '\u2013')
        val result = mutableListOf<Passage>()
        // Book and chapter persist across items, and chapter is not reset on a new book: "Пс.
        // VIII, 3; 5" gives verse 5 of chapter 8.
        var book: Pair<Int, String>? = null
        var chapter = 0

        for (item in normalized.split(';')) {
            // The cross-chapter pattern is anchored at the end, so a trailing "." or "," would
            // stop it from matching.
            var rest = item.trim().trimEnd('.', ',')
            if (rest.isEmpty()) continue

            findBook(rest)?.let { (found, remainder) ->
                book = found
                rest = remainder
            }
            // Items before any recognised book are skipped.
            val current = book ?: continue

            // диапазон через главы: «III, 4 – V, 6»
            val m = Regex("^([IVXLCDM]+)[,\\s]+(\\d+)\\s*–\\s*([IVXLCDM]+)[,\\s]+(\\d+)$").find(rest)
            // "Еф. II, 11 – III, 13" leaves "II, 11 – III, 13" after findBook, giving chapters 2
            // to 3 and verses 11 to 13; chapter 3 then becomes current.
            if (m != null) {
                result += Passage(current.first, current.second, roman(m.groupValues[1]), m.groupValues[2].toInt(), roman(m.groupValues[3]), m.groupValues[4].toInt())
                chapter = roman(m.groupValues[3])
                continue
            }

            // Without a leading numeral, the verses belong to the chapter from an earlier item.
            Regex("^([IVXLCDM]+)[,\\s]+").find(rest)?.let { m ->
                chapter = roman(m.groupValues[1])
                rest = rest.substring(m.range.last + 1)
            }
            if (chapter == 0) continue

            // Each comma-separated part becomes its own Passage; a part without digits is skipped.
            for (part in rest.split(',')) {
                // стих или диапазон стихов текущей главы: «11» или «11–15»
                val vr = Regex("(\\d+)(?:\\s*–\\s*(\\d+))?").find(part.trim()) ?: continue
                val from = vr.groupValues[1].toInt()
                // A missing upper bound makes a one-verse range: "3" gives 3 to 3.
                val to = vr.groupValues[2].takeIf { it.isNotEmpty() }?.toInt() ?: from
                result += Passage(current.first, current.second, chapter, from, chapter, to)
            }
        }
        return result
    }

    /**
     * Chapter numerals are Latin letters, so an item such as "IX, 2" never matches, and the
     * previous book stays current.
     */
    private fun findBook(item: String): Pair<Pair<Int, String>, String>? {
        // A second word after a dot belongs to the name: "Ис. Нав." is one book.
        val m = Regex("^([1-3]?\\s?[А-Яа-яЁё]+(?:\\.\\s?[А-Яа-яЁё]+)?)\\.?").find(item) ?: return null
        // Spaces and inner dots are removed and ё becomes е, so "1 Цар." and "1Цар" both give the
        // key "1цар", and "Ис. Нав." gives "иснав".
        val key = m.groupValues[1].lowercase().replace(" ", "").replace(".", "").replace("ё", "е")
        val book = BOOKS.firstOrNull { key in it.first }?.second ?: return null
        // The remainder starts at the chapter numeral.
        return book to item.substring(m.range.last + 1).trimStart(' ', ',', '.')
    }

    /**
     * Reads right to left and subtracts a digit smaller than the largest seen so far. For "XLII"
     * the running total is 1, 2, 52, then 42, because 10 is less than 50.
     */
    private fun roman(s: String): Int {
        var total = 0
        var prev = 0
        for (ch in s.reversed()) {
            val v = ROMAN[ch] ?: return 0
            total += if (v < prev) -v else v
            prev = maxOf(prev, v)
        }
        return total
    }
}
