/*
 * Builds the fixed starting catalogue for the local data layer: six categories, their
 * subcategories, 72 icon records with the days they are honoured, and a list of calendar events.
 * Everything is held in vals of one object, so the lists are built once, when SeedData is first
 * touched, in the order they are declared. Icons point at categories and subcategories by numeric
 * id, and Cat and Sub give names to those same numbers. Icon dates come from fix, pascha and
 * always, which produce the three shapes of SeedDate. Events come from feast and movable, or from
 * direct CalendarEventEntity calls for multi-day periods.
 */
package ru.nordelor.app.data.local

import ru.nordelor.app.domain.EventKind
import ru.nordelor.app.domain.FastingLevel

// Seed catalogue of categories, subcategories, icons and calendar events.
object SeedData {

    /* -------------------------------------------------------------------------
     *  Категории и подкатегории.
     * ----------------------------------------------------------------------- */

    internal val categories = listOf(
        CategoryEntity(1, "Святая Троица", "\u0421\u0442~\u0430z \u0422\u0440b\u0446\u0430", sortOrder = 1),
        CategoryEntity(2, "Иисус Христос", "\u0413\u0434c\u044c \u0406\u0438\u0441y\u0441\u044a \u0425\u0440c\u0442\u043e\u0441\u044a", sortOrder = 2),
        CategoryEntity(3, "Пресвятая Богородица", "\u041f\u0440\u0435\u0441\u0442~az \u0411\u0446d\u0430", sortOrder = 3),
        CategoryEntity(4, "Бесплотные Силы", "\u0411\u0435\u0437\u043f\u043bH\u0442\u043d\u044bz \u0421\u04381\u043b\u044b", sortOrder = 4),
        CategoryEntity(5, "Святые", "\u0421\u0442~ h\u0438", sortOrder = 5),
        CategoryEntity(6, "Праздники", "\u041f\u0440a\u0437\u0434\u043d\u0438\u043a\u0438", sortOrder = 6),
    )

    /**
     * Subcategory ids follow the rule id = categoryId * 100 + sortOrder, and every entry below
     * keeps it: 203 is category 2, position 3, and 510 is category 5, position 10. sortOrder
     * starts again at 1 in each category, so it only orders siblings. The scheme works only while
     * a category has fewer than 100 children. Unlike categories, these entries pass only one name
     * and no second title. A new entry must keep both the id rule and its parent's id, because
     * icons refer to these numbers directly.
     */
    internal val subcategories = listOf(
        SubcategoryEntity(101, categoryId = 1, name = "Ветхозаветная", sortOrder = 1),
        SubcategoryEntity(102, categoryId = 1, name = "Новозаветная", sortOrder = 2),

        SubcategoryEntity(201, categoryId = 2, name = "Спас Нерукотворный", sortOrder = 1),
        SubcategoryEntity(202, categoryId = 2, name = "Спас Вседержитель", sortOrder = 2),
        SubcategoryEntity(203, categoryId = 2, name = "Спас в Силах", sortOrder = 3),
        SubcategoryEntity(204, categoryId = 2, name = "Эммануил", sortOrder = 4),
        SubcategoryEntity(205, categoryId = 2, name = "Страстные", sortOrder = 5),
        SubcategoryEntity(206, categoryId = 2, name = "Символические", sortOrder = 6),

        SubcategoryEntity(301, categoryId = 3, name = "Елеуса (Умиление)", sortOrder = 1),
        SubcategoryEntity(302, categoryId = 3, name = "Одигитрия (Путеводительница)", sortOrder = 2),
        SubcategoryEntity(303, categoryId = 3, name = "Оранта (Знамение)", sortOrder = 3),
        SubcategoryEntity(304, categoryId = 3, name = "Акафистные", sortOrder = 4),

        SubcategoryEntity(401, categoryId = 4, name = "Архангелы", sortOrder = 1),
        SubcategoryEntity(402, categoryId = 4, name = "Ангелы-Хранители", sortOrder = 2),

        SubcategoryEntity(501, categoryId = 5, name = "Пророки", sortOrder = 1),
        SubcategoryEntity(502, categoryId = 5, name = "Апостолы", sortOrder = 2),
        SubcategoryEntity(503, categoryId = 5, name = "Равноапостольные", sortOrder = 3),
        SubcategoryEntity(504, categoryId = 5, name = "Святители", sortOrder = 4),
        SubcategoryEntity(505, categoryId = 5, name = "Великомученики", sortOrder = 5),
        SubcategoryEntity(506, categoryId = 5, name = "Мученики", sortOrder = 6),
        SubcategoryEntity(507, categoryId = 5, name = "Преподобные", sortOrder = 7),
        SubcategoryEntity(508, categoryId = 5, name = "Праведные", sortOrder = 8),
        SubcategoryEntity(509, categoryId = 5, name = "Блаженные", sortOrder = 9),
        SubcategoryEntity(510, categoryId = 5, name = "Страстотерпцы", sortOrder = 10),

        SubcategoryEntity(601, categoryId = 6, name = "Двунадесятые", sortOrder = 1),
        SubcategoryEntity(602, categoryId = 6, name = "Двунадесятые (переходящие)", sortOrder = 2),
        SubcategoryEntity(603, categoryId = 6, name = "Великие", sortOrder = 3),
    )

    /**
     * Indexed by month - 1 in fix, so it must hold exactly twelve genitive month names in calendar
     * order. Its position in the file matters: object properties initialise top to bottom, and
     * building icons calls fix, which reads this list. If this declaration were moved below icons,
     * the list would still be unset while icons is built, and fix would fail on the first fixed
     * date.
     */
    private val MONTHS_GENITIVE = listOf(
        "января",
        "февраля",
        "марта",
        "апреля",
        "мая",
        "июня",
        "июля",
        "августа",
        "сентября",
        "октября",
        "ноября",
        "декабря",
    )

    // ──────────────────────────── Стабильные ID ────────────────────────────

    object Cat {
        // Each Cat value equals both the id and the sortOrder of the matching entry in categories.
        // Icons below use the bare literals 1 to 6 rather than these names, so an id changed in
        // one place must be changed in the others, or icons will point at the wrong parent.
        const val TRINITY = 1L
        // Parent id of subcategories 201 to 206. Its six icons each have a single subcategory of
        // their own.
        const val CHRIST = 2L
        // Parent id of subcategories 301 to 304. That is four subcategories, holding 18 of the
        // icons.
        const val THEOTOKOS = 3L
        // Parent id of subcategories 401 and 402.
        const val POWERS = 4L
        // Parent id of subcategories 501 to 510. This is the only category whose positions reach
        // two digits, so its last child is 510 and not 5010.
        const val SAINTS = 5L
        // Parent id of subcategories 601 to 603. Their icons repeat days that also appear in
        // events.
        const val FEASTS = 6L
    }

    /**
     * Named copies of the subcategory ids. Each value follows the same categoryId * 100 +
     * sortOrder rule as subcategories, so the first digit always names the parent Cat value.
     */
    object Sub {
        /**
         * Equals 1 * 100 + 1. Its only icon carries a single pascha(49, ...) date rather than a
         * month and day.
         */
        const val OT_TRINITY = 101L
        /**
         * Equals 1 * 100 + 2. Both icons filed here use pascha(49, ...), the same offset as the
         * Pentecost icon under 602.
         */
        const val NT_TRINITY = 102L

        /**
         * Equals 2 * 100 + 1. This is the first of six one-icon subcategories under Cat.CHRIST.
         */
        const val NOT_MADE_BY_HANDS = 201L
        /**
         * Its icon is dated with always(), so it has no month, day or Pascha offset.
         */
        const val PANTOCRATOR = 202L
        /**
         * Its icon is dated with always().
         */
        const val IN_POWERS = 203L
        /**
         * Its icon is dated with always().
         */
        const val EMMANUEL = 204L
        /**
         * Its icon is the only one under Cat.CHRIST with a Pascha-relative date, pascha(-2, ...):
         * two days before Pascha.
         */
        const val PASSION = 205L
        /**
         * Equals 2 * 100 + 6, the last position under Cat.CHRIST. Its icon is dated with always().
         */
        const val SYMBOLIC = 206L

        /**
         * Equals 3 * 100 + 1. All five icons filed here use fixed dates only, some with two or
         * three days each.
         */
        const val ELEUSA = 301L
        /**
         * Holds five icons. Each uses fix dates, and two of them also supply prayer texts.
         */
        const val HODEGETRIA = 302L
        /**
         * Holds two icons, each with a single fixed date.
         */
        const val ORANTA = 303L
        /**
         * Equals 3 * 100 + 4, the last position under Cat.THEOTOKOS. Holds six icons, each dated
         * with fix.
         */
        const val AKATHIST = 304L

        /**
         * Equals 4 * 100 + 1. Holds three icons, and two of them share the same fixed day, fix(11,
         * 21).
         */
        const val ARCHANGELS = 401L
        /**
         * Its single icon is dated with always().
         */
        const val GUARDIAN = 402L

        /**
         * Equals 5 * 100 + 1, the first of ten saint subcategories.
         */
        const val PROPHETS = 501L
        /**
         * Holds three icons. A fixed day here can match a GREAT_FEAST or FEAST row in events by
         * month and day, but no id links the two lists.
         */
        const val APOSTLES = 502L
        /**
         * One icon here lists two fix dates, each with a note, so its labels read, for example,
         * "24 июля (note)".
         */
        const val EQUAL_APOSTLES = 503L
        /**
         * Holds four icons, including the one with a prayer, a stamp and a troparion set together.
         */
        const val HIERARCHS = 504L
        /**
         * Equals 5 * 100 + 5.
         */
        const val GREAT_MARTYRS = 505L
        /**
         * Equals 5 * 100 + 6.
         */
        const val MARTYRS = 506L
        /**
         * Equals 5 * 100 + 7. Holds four icons.
         */
        const val VENERABLE = 507L
        /**
         * Equals 5 * 100 + 8. Holds three icons.
         */
        const val RIGHTEOUS = 508L
        /**
         * Equals 5 * 100 + 9. One of its icons lists its dates out of calendar order, with the
         * fifth month before the third.
         */
        const val BLESSED = 509L
        /**
         * Equals 5 * 100 + 10. It shows why the multiplier is 100 and not 10: with 10, this id
         * would collide with the first child of category 6.
         */
        const val PASSION_BEARERS = 510L

        /**
         * Equals 6 * 100 + 1. All nine icons here are dated with fix, one day each.
         */
        const val TWELVE = 601L
        /**
         * Every icon under this id is dated with pascha(...), with offsets -7, 0, 39 and 49, so
         * their day moves with Pascha each year.
         */
        const val TWELVE_MOVABLE = 602L
        /**
         * Equals 6 * 100 + 3. Holds two icons with fixed days.
         */
        const val GREAT = 603L
    }

    // ──────────────────────────── Вспомогательные функции ────────────────────────────

    private fun fix(month: Int, day: Int, note: String = ""): SeedDate {
        // month must lie in 1..12. It is turned into a zero-based index, so month 8 reads index 7,
        // "августа". A month of 0 or 13 makes List.get throw IndexOutOfBoundsException while icons
        // is being built.
        val monthLabel = MONTHS_GENITIVE[month - 1]
        // An empty note adds nothing, so the label has no trailing space. A non-empty note is
        // added after one space in parentheses.
        val suffix = if (note.isEmpty()) "" else " ($note)"
        // The label puts the number before the genitive month name: fix(5, 18) gives "18 мая", and
        // fix(7, 24, note) gives "24 июля (note)". The result has paschaOffset null and isAlways
        // false. day is not checked against the month's length, so fix(2, 30) would build a label
        // without error.
        return SeedDate(month, day, label = "$day $monthLabel$suffix")
    }

    /**
     * Stores only the offset and the caller's label: month, day and isAlways keep their defaults,
     * and the label is not derived from the offset. In the entries here, offset 0 is Pascha itself
     * and the day count is offset + 1, which is why pascha(39, ...) is labelled "40-й день после
     * Пасхи" and offset 49 the 50th day. Negative offsets fall before Pascha, so -7 is one week
     * earlier.
     */
    private fun pascha(offset: Int, label: String) =
        SeedDate(paschaOffset = offset, label = label)

    /**
     * Used for icons that have no particular day. It sets isAlways and a fixed label, and leaves
     * month, day and paschaOffset null. Nothing in SeedDate stops a caller from also setting a
     * month, so the three shapes stay apart only because each helper fills one of them.
     */
    private fun always() = SeedDate(isAlways = true, label = "Всегда")

    // A fixed date (month/day), a date relative to Pascha, or "always".
    data class SeedDate(
        val month: Int? = null,
        val day: Int? = null,
        val paschaOffset: Int? = null,
        val isAlways: Boolean = false,
        val label: String
    )

    /**
     * stamp (the titleCu) falls back to name (the titleRu) when no separate value is given.
     */
    data class SeedIcon(
        val categoryId: Long,
        val subcategoryId: Long,
        val name: String,
        val description: String,
        val attributes: List<String>,
        val dates: List<SeedDate>,
        val stamp: String = name,
        val prayerTitle: String? = null,
        val prayer: String? = null,
        val troparion: String? = null
    )

    // ──────────────────────────── Праздники ────────────────────────────

    private fun feast(
        month: Int, day: Int, title: String,
        kind: EventKind, priority: Int,
        fasting: FastingLevel? = null, description: String = ""
    ) = CalendarEventEntity(
        month = month, day = day,
        kind = kind, priority = priority,
        titleRu = title, titleCu = title,
        description = description, fasting = fasting
    )

    /**
     * The Pascha-relative counterpart of feast. It sets paschaOffset and leaves month, day and
     * every other field to the entity's defaults, and it takes no description, so movable rows
     * never carry one. Both titles get the same text. Because Pascha falls on a Sunday, an offset
     * divisible by 7 is a Sunday, such as -49 or 56. An offset that leaves 6 after dividing by 7
     * is a Saturday, such as -57, -8, -1 or 48, and the titles of those rows name a Saturday.
     * Priorities in events run from 5 for fast-free weeks up to 200 for the offset 0 row.
     */
    private fun movable(
        offset: Int, title: String, kind: EventKind, priority: Int,
        fasting: FastingLevel? = null
    ) = CalendarEventEntity(
        paschaOffset = offset,
        kind = kind, priority = priority,
        titleRu = title, titleCu = title,
        fasting = fasting
    )

    /**
     * Every categoryId and subcategoryId pair here names a parent and child that exist in
     * subcategories, written as literals rather than Cat and Sub names. Every entry has at least
     * one date, and the dates are not kept in calendar order. stamp is given only where it must
     * differ from name; otherwise it takes the value of name. In every entry, prayerTitle and
     * prayer are either set together or both left null, and troparion appears only where a prayer
     * is also set.
     */
    internal val icons = listOf(
        // -------- Св. Троица / Ветхозаветная --------
        SeedIcon(
            categoryId = 1, subcategoryId = 101,
            name = "Троица (Ветхозаветная, Рублёв)",
            description = "Три ангела за трапезой, символ Триединого Бога.",
            attributes = listOf("Троица", "Бог", "Исповедь"),
            dates = listOf(pascha(49, "Пятидесятница")),
            prayerTitle = "Молитва Святому Духу",
            prayer = "Царю Небесный, Утешителю, Душе истины, Иже везде сый и вся исполняяй, Сокровище благих и жизни Подателю, прииди и вселися в ны, и очисти ны от всякия скверны, и спаси, Блаже, души наша."
        ),
        SeedIcon(
            categoryId = 1, subcategoryId = 102,
            name = "Отечество",
            description = "Бог Отец (старец), Бог Сын (отрок) и Святой Дух (голубь).",
            attributes = listOf("Бог-Отец", "Дух Святой"),
            dates = listOf(pascha(49, "Пятидесятница")),
        ),
        SeedIcon(
            categoryId = 1, subcategoryId = 102,
            name = "Сопрестолие",
            description = "Бог Отец и Бог Сын восседают на престолах, над ними Дух Святой.",
            attributes = listOf("Троица", "Престол"),
            dates = listOf(pascha(49, "Пятидесятница")),
        ),

        // -------- Иисус Христос --------
        SeedIcon(
            categoryId = 2, subcategoryId = 201,
            name = "Спас на убрусе (Мандилион)",
            description = "Лик Христа, чудесно запечатлённый на плате.",
            attributes = listOf("Спаситель", "Исцеление"),
            dates = listOf(fix(8, 29)),
            stamp = "\u0421\u043f\u0430\u0441\u044a \u041d\u0435\u0440\u0443\u043a\u043e\u0442\u0432\u043e\u0440\u043d\u044b\u0439",
            prayerTitle = "Молитва пред Нерукотворным образом",
            prayer = "Господи Иисусе Христе, Сыне Божий, помилуй мя, грешнаго. Владыко, изобразивый пречистый лик Твой на убрусе, изобрази его и в сердце моём, да не отступлю от Тебе во вся дни живота моего. Аминь."
        ),
        SeedIcon(
            categoryId = 2, subcategoryId = 202,
            name = "Спас Вседержитель (Пантократор)",
            description = "Христос как Небесный Царь с Евангелием и благословляющей десницей.",
            attributes = listOf("Судия", "Покаяние"),
            dates = listOf(always()),
            stamp = "\u0421\u043f\u0430\u0441\u044a \u0412\u0441\u0435\u0434\u0435\u0440\u0436\u0438\u0442\u0435\u043b\u044c",
            prayerTitle = "Молитва Господня",
            prayer = "Отче наш, Иже еси на небесех! Да святится имя Твое, да приидет Царствие Твое, да будет воля Твоя, яко на небеси и на земли. Хлеб наш насущный даждь нам днесь; и остави нам долги наша, якоже и мы оставляем должником нашим; и не введи нас во искушение, но избави нас от лукаваго. Аминь.",
            troparion = "Пречистому Твоему образу покланяемся, Благий, просяще прощения прегрешений наших, Христе Боже."
        ),
        SeedIcon(
            categoryId = 2, subcategoryId = 203,
            name = "Спас в Силах",
            description = "Христос на престоле на фоне красного ромба и синего овала.",
            attributes = listOf("Страшный Суд", "Второе пришествие"),
            dates = listOf(always()),
        ),
        SeedIcon(
            categoryId = 2, subcategoryId = 204,
            name = "Спас Эммануил",
            description = "Изображение Христа в отроческом возрасте, подчёркивающее предвечность.",
            attributes = listOf("Младенец", "Предвечный Бог"),
            dates = listOf(always()),
        ),
        SeedIcon(
            categoryId = 2, subcategoryId = 205,
            name = "Спас в терновом венце",
            description = "Образ страдающего Спасителя перед распятием.",
            attributes = listOf("Страсти", "Искупление"),
            dates = listOf(pascha(-2, "Страстная седмица")),
        ),
        SeedIcon(
            categoryId = 2, subcategoryId = 206,
            name = "Добрый Пастырь",
            description = "Христос, несущий на плечах заблудшую овцу (душу человеческую).",
            attributes = listOf("Защита", "Пастырь", "Утешение"),
            dates = listOf(always()),
        ),

        // -------- Пресвятая Богородица / Елеуса (Умиление) --------
        SeedIcon(
            categoryId = 3, subcategoryId = 301,
            name = "Владимирская",
            description = "Главная святыня Русской Церкви.",
            attributes = listOf("Защита", "Семья", "Россия"),
            dates = listOf(fix(6, 3), fix(7, 6), fix(9, 8)),
            stamp = "\u0412\u043b\u0430\u0434\u0438\u043c\u0456\u0440\u0441\u043a\u0430z",
            prayerTitle = "Молитва пред иконой «Владимирская»",
            prayer = "О Всемилостивая Госпоже Богородице, Небесная Царице, Всесильная Заступнице, безпомощных Помощнице! Припадаем к Тебе и молимся: призри на нас, грешных, и не остави нас без Твоего заступления. Испроси нам у Сына Твоего и Бога нашего прощение согрешений наших, мир и тишину, веру непостыдную и любовь нелицемерную, да славим Тя во веки веков. Аминь.",
            troparion = "Днесь светло красуется славнейший град Москва, яко зарю солнечную восприимши, Владычице, чудотворную Твою икону."
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 301,
            name = "Донская",
            description = "Защитница от иноплеменных нашествий (Феофан Грек).",
            attributes = listOf("Воинство", "Отечество"),
            dates = listOf(fix(9, 1)),
            stamp = "\u0414\u043e\u043d\u0441\u043aaz",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 301,
            name = "Почаевская",
            description = "Чудотворный образ из Успенской Почаевской лавры со следом стопы Богородицы.",
            attributes = listOf("Исцеление", "Твёрдость веры"),
            dates = listOf(fix(8, 5), fix(9, 21)),
            stamp = "\u041f\u043e\u0447a\u0435\u0432\u0441\u043a\u0430z",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 301,
            name = "Феодоровская",
            description = "Покровительница невест, семейного благополучия и рождения детей.",
            attributes = listOf("Помощь в родах", "Семья"),
            dates = listOf(fix(3, 27), fix(8, 29)),
            stamp = "F\u0435\u043e\u0434\u043e\u0440\u043e\u0432\u0441\u043a\u0430z",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 301,
            name = "Толгская",
            description = "Явилась епископу Трифону под Ярославлем.",
            attributes = listOf("Исцеление", "Утешение"),
            dates = listOf(fix(8, 21)),
            stamp = "\u0422\u043e\u043b\u0433\u0441\u043a\u0430z",
        ),

        // -------- Пресвятая Богородица / Одигитрия --------
        SeedIcon(
            categoryId = 3, subcategoryId = 302,
            name = "Казанская",
            description = "Одна из самых почитаемых икон, которой благословляют вступающих в брак.",
            attributes = listOf("Брак", "Заступничество"),
            dates = listOf(fix(7, 21), fix(11, 4)),
            stamp = "\u041a\u0430\u0437a\u043d\u0441\u043a\u0430z",
            prayerTitle = "Молитва пред иконой «Казанская»",
            prayer = "О Пресвятая Госпоже Владычице Богородице! Со страхом, верою и любовию припадающе пред честною иконою Твоею, молим Тя: не отврати лица Твоего от прибегающих к Тебе, умоли, милосердая Мати, Сына Твоего и Бога нашего Господа Иисуса Христа, да сохранит мирну страну нашу, Церковь Свою святую да соблюдёт непоколебиму. Аминь.",
            troparion = "Заступнице усердная, Мати Господа Вышняго, за всех молиши Сына Твоего Христа Бога нашего."
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 302,
            name = "Иверская (Вратарница)",
            description = "Афонская святыня, защитница жилища от бед.",
            attributes = listOf("Защита дома", "Покров"),
            dates = listOf(fix(2, 25), fix(10, 26)),
            stamp = "\u0406\u0432\u0435\u0440\u0441\u043a\u0430z",
            prayerTitle = "Молитва пред иконой «Иверская»",
            prayer = "О Пресвятая Дево, Мати Господа Вышняго, Заступнице и Покрове всех к Тебе прибегающих! Призри с высоты святыя Твоея на нас, грешных, и подаждь нам исцеление души и тела, мир и тишину дому нашему. Аминь.",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 302,
            name = "Смоленская",
            description = "По преданию, написана евангелистом Лукой.",
            attributes = listOf("Путеводительница", "Защита"),
            dates = listOf(fix(8, 10)),
            stamp = "\u0421\u043c\u043e\u043b\u0435\u043d\u0441\u043a\u0430z",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 302,
            name = "Троеручица",
            description = "Связана с чудом исцеления отсечённой руки Иоанна Дамаскина.",
            attributes = listOf("Исцеление рук", "Ремесло"),
            dates = listOf(fix(7, 11), fix(7, 25)),
            stamp = "\u0422\u0440\u043e\u0435\u0440y\u0447\u0438\u0446\u0430",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 302,
            name = "Тихвинская",
            description = "Особая покровительница младенцев и детей.",
            attributes = listOf("Дети", "Младенцы"),
            dates = listOf(fix(7, 9)),
            stamp = "\u0422\u0438\u0445\u0432\u0438\u043d\u0441\u043a\u0430z",
        ),

        // -------- Пресвятая Богородица / Знамение --------
        SeedIcon(
            categoryId = 3, subcategoryId = 303,
            name = "Знамение (Новгородская)",
            description = "Богоматерь с молитвенно поднятыми руками и Богомладенцем на груди.",
            attributes = listOf("Помощь в бедах", "Защита"),
            dates = listOf(fix(12, 10)),
            stamp = "\u0417\u043da\u043c\u0435\u043d\u0456\u0435",
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 303,
            name = "Неупиваемая Чаша",
            description = "Молятся об исцелении от алкоголизма, наркомании и страстей.",
            attributes = listOf("Зависимости", "Исцеление"),
            dates = listOf(fix(5, 18)),
        ),

        // -------- Пресвятая Богородица / Акафистные --------
        SeedIcon(
            categoryId = 3, subcategoryId = 304,
            name = "Семистрельная (Умягчение злых сердец)",
            description = "Изображает скорбь Богоматери; молятся о примирении враждующих.",
            attributes = listOf("Примирение", "Вражда"),
            dates = listOf(fix(8, 26)),
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 304,
            name = "Всецарица (Пантанасса)",
            description = "Главная икона для молитв об исцелении от рака.",
            attributes = listOf("Здоровье", "Онкология"),
            dates = listOf(fix(8, 31)),
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 304,
            name = "Нечаянная Радость",
            description = "Образ, дарующий прощение забытых грехов и духовную радость.",
            attributes = listOf("Прощение", "Покаяние"),
            dates = listOf(fix(5, 14), fix(12, 22)),
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 304,
            name = "Скоропослушница",
            description = "Молятся при любых нуждах, требующих немедленной помощи.",
            attributes = listOf("Быстрая помощь", "Скорая молитва"),
            dates = listOf(fix(11, 22)),
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 304,
            name = "Спорительница хлебов",
            description = "Написана по благословению Амвросия Оптинского для помощи в труде.",
            attributes = listOf("Урожай", "Достаток", "Работа"),
            dates = listOf(fix(10, 28)),
        ),
        SeedIcon(
            categoryId = 3, subcategoryId = 304,
            name = "Державная",
            description = "Явилась в день отречения Николая II, Богородица на троне с регалиями.",
            attributes = listOf("Государство", "Мир"),
            dates = listOf(fix(3, 15)),
        ),

        // -------- Архангелы --------
        SeedIcon(
            categoryId = 4, subcategoryId = 401,
            name = "Архистратиг Михаил",
            description = "Вождь Небесного воинства, поражающий дьявола.",
            attributes = listOf("Воинство", "Защита от зла"),
            dates = listOf(fix(9, 19), fix(11, 21)),
            stamp = "\u0410\u0440\u0445\u0456\u0441\u0442\u0440\u0430\u0442\u04381\u0433\u044a \u041c\u0456\u0445\u0430\u04381\u043b\u044a",
            prayerTitle = "Молитва Архангелу Михаилу",
            prayer = "Святый Михаиле Архангеле, помилуй нас, грешных, требующих твоего заступления, сохрани нас от всех видимых и невидимых враг, паче же подкрепи от ужаса смертнаго. Аминь."
        ),
        SeedIcon(
            categoryId = 4, subcategoryId = 401,
            name = "Архангел Гавриил",
            description = "Вестник Божий, открывающий сокровенные знания.",
            attributes = listOf("Благая весть", "Тайны"),
            dates = listOf(fix(4, 8), fix(7, 26)),
        ),
        SeedIcon(
            categoryId = 4, subcategoryId = 401,
            name = "Архангел Рафаил",
            description = "Ангел-целитель, путеводитель.",
            attributes = listOf("Врачи", "Исцеление", "Путешествия"),
            dates = listOf(fix(11, 21)),
        ),
        SeedIcon(
            categoryId = 4, subcategoryId = 402,
            name = "Ангел-Хранитель",
            description = "Невидимый спутник, даруемый при крещении.",
            attributes = listOf("Личная защита", "Помощь"),
            dates = listOf(always()),
        ),

        // -------- Пророки --------
        SeedIcon(
            categoryId = 5, subcategoryId = 501,
            name = "Иоанн Предтеча",
            description = "Креститель Господень (часто изображается как Ангел пустыни с крыльями).",
            attributes = listOf("Покаяние", "Учительство"),
            dates = listOf(fix(7, 7), fix(9, 11), fix(1, 20)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 501,
            name = "Илия Пророк",
            description = "Великий ветхозаветный пророк, взятый на небо живым.",
            attributes = listOf("Дождь", "Урожай", "Воинство"),
            dates = listOf(fix(8, 2)),
        ),

        // -------- Апостолы --------
        SeedIcon(
            categoryId = 5, subcategoryId = 502,
            name = "Пётр и Павел",
            description = "Первоверховные апостолы, основатели Церкви.",
            attributes = listOf("Церковь", "Учение", "Твёрдость"),
            dates = listOf(fix(7, 12)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 502,
            name = "Андрей Первозванный",
            description = "Первый призванный ученик Христа, покровитель ВМФ.",
            attributes = listOf("Моряки", "Государство"),
            dates = listOf(fix(12, 13)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 502,
            name = "Иоанн Богослов",
            description = "Любимый ученик Христа, автор Евангелия и Апокалипсиса.",
            attributes = listOf("Любовь", "Писатели", "Учёба"),
            dates = listOf(fix(5, 21), fix(10, 9)),
        ),

        // -------- Равноапостольные --------
        SeedIcon(
            categoryId = 5, subcategoryId = 503,
            name = "Князь Владимир и княгиня Ольга",
            description = "Крестители Руси.",
            attributes = listOf("Русь", "Крещение", "Государство"),
            dates = listOf(
                fix(7, 28, "равноап. Владимир"),
                fix(7, 24, "равноап. Ольга"),
            ),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 503,
            name = "Мария Магдалина",
            description = "Первая свидетельница Воскресения Христова.",
            attributes = listOf("Покаяние", "Благовестие"),
            dates = listOf(fix(8, 4)),
        ),

        // -------- Святители --------
        SeedIcon(
            categoryId = 5, subcategoryId = 504,
            name = "Николай Чудотворец",
            description = "Самый почитаемый святой, скорый помощник во всех бедах.",
            attributes = listOf("Путешествия", "Бедность", "Нужда"),
            dates = listOf(fix(5, 22), fix(12, 19)),
            stamp = "\u0421\u0442~\u043b\u044c \u041d\u0456\u043a\u043e\u043b\u2020\u0439",
            prayerTitle = "Молитва святителю Николаю",
            prayer = "О всесвятый Николае, угодниче преизрядный Господень, тёплый наш заступниче и везде в скорбех скорый помощниче! Помози ми, грешному и унылому, в настоящем сем житии, умоли Господа Бога даровати ми оставление всех моих грехов. Аминь.",
            troparion = "Правило веры и образ кротости, воздержания учителя яви тя стаду твоему яже вещей истина."
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 504,
            name = "Спиридон Тримифунтский",
            description = "Великий чудотворец, помощник в материальных и жилищных вопросах.",
            attributes = listOf("Финансы", "Жильё", "Работа"),
            dates = listOf(fix(12, 25)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 504,
            name = "Василий Великий, Иоанн Златоуст, Григорий Богослов",
            description = "Три святителя, вселенские учители Церкви.",
            attributes = listOf("Учёба", "Богословие"),
            dates = listOf(fix(2, 12)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 504,
            name = "Лука Крымский",
            description = "Выдающийся хирург и исповедник XX века, покровитель врачей.",
            attributes = listOf("Хирургия", "Медицина"),
            dates = listOf(fix(6, 11)),
        ),

        // -------- Великомученики --------
        SeedIcon(
            categoryId = 5, subcategoryId = 505,
            name = "Георгий Победоносец",
            description = "Покровитель воинства, поражающий змия копьём.",
            attributes = listOf("Воины", "Мужество", "Сельское хозяйство"),
            dates = listOf(fix(5, 6)),
            stamp = "\u0421\u0442~\u044b\u0439 \u0413\u0435w\u0440\u0433\u0456\u0439",
            prayerTitle = "Молитва великомученику Георгию",
            prayer = "Святый, славный и всехвальный великомучениче Георгие! Собраннии в храме твоём людие молим тя: услыши нас, грешных, и принеси молитву нашу к милостивому Богу, испроси нам мир и велию милость. Аминь."
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 505,
            name = "Пантелеимон Целитель",
            description = "Безмездный врач, покровитель всех больных.",
            attributes = listOf("Врачи", "Болезни", "Здоровье"),
            dates = listOf(fix(8, 9)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 505,
            name = "Екатерина Александрийская",
            description = "Покровительница знаний, учащихся и невест.",
            attributes = listOf("Учёба", "Студенты", "Невесты"),
            dates = listOf(fix(12, 7)),
        ),

        // -------- Мученики --------
        SeedIcon(
            categoryId = 5, subcategoryId = 506,
            name = "Вера, Надежда, Любовь и матерь их София",
            description = "Дети-мученицы и их мать, символ христианских добродетелей.",
            attributes = listOf("Семья", "Твёрдость веры", "Дети"),
            dates = listOf(fix(9, 30)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 506,
            name = "Иоанн Воин",
            description = "Защитник обиженных, помогает в поиске украденного.",
            attributes = listOf("Кражи", "Поиск пропавшего", "Защита"),
            dates = listOf(fix(8, 12)),
        ),

        // -------- Преподобные --------
        SeedIcon(
            categoryId = 5, subcategoryId = 507,
            name = "Сергий Радонежский",
            description = "Игумен земли Русской, основатель Троице-Сергиевой Лавры.",
            attributes = listOf("Учёба", "Наставничество", "Монашество"),
            dates = listOf(fix(7, 18), fix(10, 8)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 507,
            name = "Серафим Саровский",
            description = "Великий старец, учивший стяжанию Духа Святого.",
            attributes = listOf("Утешение", "Мир душевный"),
            dates = listOf(fix(1, 15), fix(8, 1)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 507,
            name = "Мария Египетская",
            description = "Величайший пример глубокого покаяния и аскезы.",
            attributes = listOf("Покаяние", "Борьба с блудом"),
            dates = listOf(fix(4, 14)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 507,
            name = "Амвросий Оптинский",
            description = "Знаменитый старец Оптиной пустыни.",
            attributes = listOf("Утешение", "Совет", "Болезни"),
            dates = listOf(fix(10, 23)),
        ),

        // -------- Праведные --------
        SeedIcon(
            categoryId = 5, subcategoryId = 508,
            name = "Пётр и Феврония Муромские",
            description = "Покровители христианского брака и верности.",
            attributes = listOf("Любовь", "Семья", "Брак"),
            dates = listOf(fix(7, 8)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 508,
            name = "Иоанн Кронштадтский",
            description = "Великий пастырь и чудотворец начала XX века.",
            attributes = listOf("Пастырство", "Исцеление", "Учёба"),
            dates = listOf(fix(1, 2), fix(6, 14)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 508,
            name = "Иоаким и Анна",
            description = "Родители Пресвятой Богородицы, помогают бездетным парам.",
            attributes = listOf("Бесплодие", "Рождение детей"),
            dates = listOf(fix(9, 22)),
        ),

        // -------- Блаженные --------
        SeedIcon(
            categoryId = 5, subcategoryId = 509,
            name = "Ксения Петербургская",
            description = "Помощница в житейских скорбях, браке и поиске работы.",
            attributes = listOf("Семья", "Бытовые нужды", "Жильё"),
            dates = listOf(fix(2, 6), fix(6, 6)),
        ),
        SeedIcon(
            categoryId = 5, subcategoryId = 509,
            name = "Матрона Московская",
            description = "Слепая старица, скорая помощница в любых бытовых и телесных бедах.",
            attributes = listOf("Исцеление", "Повседневные проблемы"),
            dates = listOf(fix(5, 2), fix(3, 8)),
        ),

        // -------- Страстотерпцы --------
        SeedIcon(
            categoryId = 5, subcategoryId = 510,
            name = "Царственные страстотерпцы",
            description = "Семья последнего Российского императора Николая II.",
            attributes = listOf("Семья", "Прощение", "Россия"),
            dates = listOf(fix(7, 17)),
        ),

        // -------- Праздники / Двунадесятые --------
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Рождество Пресвятой Богородицы",
            description = "Рождение Девы Марии в семье Иоакима и Анны.",
            attributes = listOf("Рождение", "Евангелие"),
            dates = listOf(fix(9, 21)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Воздвижение Креста Господня",
            description = "Обретение Животворящего Креста царицей Еленой.",
            attributes = listOf("Крест", "Искупление"),
            dates = listOf(fix(9, 27)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Введение во храм Пресвятой Богородицы",
            description = "Посвящение трёхлетней Марии Богу.",
            attributes = listOf("Посвящение", "Дети"),
            dates = listOf(fix(12, 4)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Рождество Христово",
            description = "Рождение Спасителя в Вифлееме.",
            attributes = listOf("Боговоплощение", "Спасение"),
            dates = listOf(fix(1, 7)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Крещение Господне (Богоявление)",
            description = "Крещение Христа Иоанном Предтечей.",
            attributes = listOf("Вода", "Очищение", "Троица"),
            dates = listOf(fix(1, 19)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Сретение Господне",
            description = "Встреча младенца Христа старцем Симеоном в храме.",
            attributes = listOf("Встреча", "Дети"),
            dates = listOf(fix(2, 15)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Благовещение Пресвятой Богородицы",
            description = "Явление Гавриила Деве Марии.",
            attributes = listOf("Благая весть", "Воплощение"),
            dates = listOf(fix(4, 7)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Преображение Господне",
            description = "Явление Божественного величия Христа ученикам.",
            attributes = listOf("Фаворский свет", "Слава"),
            dates = listOf(fix(8, 19)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 601,
            name = "Успение Пресвятой Богородицы",
            description = "Кончина и телесное вознесение Богоматери на небо.",
            attributes = listOf("Переход в вечность", "Заступничество"),
            dates = listOf(fix(8, 28)),
        ),

        // -------- Праздники / переходящие --------
        SeedIcon(
            categoryId = 6, subcategoryId = 602,
            name = "Вход Господень в Иерусалим",
            description = "Торжественный въезд Христа перед страданиями.",
            attributes = listOf("Царь", "Встреча"),
            dates = listOf(pascha(-7, "Вербное воскресенье")),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 602,
            name = "Воскресение Христово (Пасха)",
            description = "Праздник праздников.",
            attributes = listOf("Жизнь", "Победа над смертью"),
            dates = listOf(pascha(0, "Светлое Воскресенье")),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 602,
            name = "Вознесение Господне",
            description = "Вознесение Христа во плоти на небо.",
            attributes = listOf("Небеса", "Слава"),
            dates = listOf(pascha(39, "40-й день после Пасхи")),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 602,
            name = "День Святой Троицы (Пятидесятница)",
            description = "Сошествие Святого Духа на апостолов.",
            attributes = listOf("Дух Святой", "Церковь"),
            dates = listOf(pascha(49, "50-й день после Пасхи")),
        ),

        // -------- Праздники / Великие --------
        SeedIcon(
            categoryId = 6, subcategoryId = 603,
            name = "Покров Пресвятой Богородицы",
            description = "Явление Богородицы во Влахернском храме, простирающей омофор.",
            attributes = listOf("Покров", "Заступничество"),
            dates = listOf(fix(10, 14)),
        ),
        SeedIcon(
            categoryId = 6, subcategoryId = 603,
            name = "Усекновение главы Иоанна Предтечи",
            description = "Мученическая кончина Крестителя Господня.",
            attributes = listOf("Пост", "Покаяние"),
            dates = listOf(fix(9, 11)),
        ),
    )

    /* -------------------------------------------------------------------------
     *  Календарные события.
     * ----------------------------------------------------------------------- */

    internal val events = listOf(
        // ------------------------------------------------------------------
        // Двунадесятые праздники — фиксированные.
        // ------------------------------------------------------------------
        feast(1, 7, "Рождество Христово", EventKind.TWELVE_FEAST, 100, FastingLevel.NONE),
        feast(1, 19, "Крещение Господне. Богоявление", EventKind.TWELVE_FEAST, 100, FastingLevel.NONE),
        feast(2, 15, "Сретение Господне", EventKind.TWELVE_FEAST, 95),
        feast(4, 7, "Благовещение Пресвятой Богородицы", EventKind.TWELVE_FEAST, 95, FastingLevel.FISH),
        feast(8, 19, "Преображение Господне", EventKind.TWELVE_FEAST, 95, FastingLevel.FISH),
        feast(8, 28, "Успение Пресвятой Богородицы", EventKind.TWELVE_FEAST, 95),
        feast(
            9, 21, "Рождество Пресвятой Богородицы", EventKind.TWELVE_FEAST, 95, description = "Праздник Рождества Пресвятой Владычицы нашей Богородицы и Приснодевы Марии. Один из двунадесятых праздников Православной Церкви."
        ),
        feast(9, 27, "Воздвижение Креста Господня", EventKind.TWELVE_FEAST, 95, FastingLevel.XEROPHAGY),
        feast(12, 4, "Введение во храм Пресвятой Богородицы", EventKind.TWELVE_FEAST, 95),

        // ------------------------------------------------------------------
        // Великие праздники.
        // ------------------------------------------------------------------
        feast(1, 14, "Обрезание Господне. Святителя Василия Великого", EventKind.GREAT_FEAST, 82),
        feast(7, 7, "Рождество Иоанна Предтечи", EventKind.GREAT_FEAST, 80),
        feast(7, 12, "Первоверховных апостолов Петра и Павла", EventKind.GREAT_FEAST, 80),
        feast(9, 11, "Усекновение главы Иоанна Предтечи", EventKind.GREAT_FEAST, 80, FastingLevel.XEROPHAGY),
        feast(10, 14, "Покров Пресвятой Богородицы", EventKind.GREAT_FEAST, 80),

        // ------------------------------------------------------------------
        // Праздники и дни памяти с постоянной датой.
        // ------------------------------------------------------------------
        feast(1, 8, "Собор Пресвятой Богородицы", EventKind.FEAST, 65),
        feast(1, 9, "Апостола первомученика Стефана", EventKind.MEMORY, 45),
        feast(1, 15, "Преподобного Серафима Саровского", EventKind.FEAST, 70),
        feast(1, 18, "Навечерие Богоявления. Крещенский сочельник", EventKind.FEAST, 72, FastingLevel.XEROPHAGY),
        feast(1, 20, "Собор Иоанна Предтечи", EventKind.FEAST, 68),
        feast(1, 25, "Мученицы Татианы", EventKind.MEMORY, 45),
        feast(1, 27, "Равноапостольной Нины, просветительницы Грузии", EventKind.MEMORY, 45),
        feast(2, 6, "Блаженной Ксении Петербургской", EventKind.FEAST, 66),
        feast(2, 9, "Святителя Иоанна Златоуста. Перенесение мощей", EventKind.MEMORY, 50),
        feast(2, 12, "Собор трёх святителей", EventKind.FEAST, 70),
        feast(2, 25, "Иверской иконы. Святителя Алексия Московского", EventKind.FEAST, 62),
        feast(3, 8, "Обретение главы Иоанна Предтечи", EventKind.MEMORY, 52),
        feast(3, 15, "Иконы Божией Матери «Державная»", EventKind.FEAST, 60),
        feast(3, 22, "Сорока мучеников Севастийских", EventKind.FEAST, 62),
        feast(3, 27, "Феодоровской иконы Божией Матери", EventKind.FEAST, 60),
        feast(4, 14, "Преподобной Марии Египетской", EventKind.MEMORY, 52),
        feast(5, 2, "Блаженной Матроны Московской", EventKind.FEAST, 66),
        feast(5, 6, "Великомученика Георгия Победоносца", EventKind.FEAST, 70),
        feast(5, 14, "Иконы Божией Матери «Нечаянная Радость»", EventKind.MEMORY, 50),
        feast(5, 18, "Иконы Божией Матери «Неупиваемая Чаша»", EventKind.FEAST, 58),
        feast(5, 21, "Апостола и евангелиста Иоанна Богослова", EventKind.FEAST, 65),
        feast(5, 22, "Святителя Николая. Перенесение мощей в Бари", EventKind.FEAST, 75),
        feast(5, 24, "Равноапостольных Кирилла и Мефодия", EventKind.MEMORY, 52),
        feast(6, 3, "Владимирской иконы Божией Матери", EventKind.FEAST, 66),
        feast(6, 6, "Блаженной Ксении Петербургской. Прославление", EventKind.MEMORY, 48),
        feast(6, 11, "Святителя Луки, исповедника, архиепископа Крымского", EventKind.FEAST, 60),
        feast(6, 14, "Праведного Иоанна Кронштадтского", EventKind.FEAST, 60),
        feast(7, 6, "Владимирской иконы Божией Матери", EventKind.FEAST, 66),
        feast(7, 8, "Благоверных Петра и Февронии Муромских", EventKind.FEAST, 62),
        feast(7, 9, "Тихвинской иконы Божией Матери", EventKind.FEAST, 60),
        feast(7, 11, "Иконы Божией Матери «Троеручица»", EventKind.MEMORY, 50),
        feast(7, 17, "Царственных страстотерпцев", EventKind.FEAST, 62),
        feast(7, 18, "Преподобного Сергия Радонежского. Обретение мощей", EventKind.FEAST, 68),
        feast(7, 21, "Казанской иконы Божией Матери", EventKind.FEAST, 70),
        feast(7, 24, "Равноапостольной княгини Ольги", EventKind.FEAST, 58),
        feast(7, 25, "Иконы Божией Матери «Троеручица»", EventKind.MEMORY, 46),
        feast(7, 28, "Равноапостольного князя Владимира. Крещение Руси", EventKind.FEAST, 68),
        feast(8, 1, "Преподобного Серафима Саровского. Обретение мощей", EventKind.FEAST, 66),
        feast(8, 2, "Пророка Илии", EventKind.FEAST, 70),
        feast(8, 4, "Равноапостольной Марии Магдалины", EventKind.MEMORY, 52),
        feast(8, 5, "Почаевской иконы Божией Матери", EventKind.FEAST, 60),
        feast(8, 9, "Великомученика и целителя Пантелеимона", EventKind.FEAST, 66),
        feast(8, 10, "Смоленской иконы Божией Матери «Одигитрия»", EventKind.FEAST, 60),
        feast(8, 12, "Мученика Иоанна Воина", EventKind.MEMORY, 50),
        feast(
            8, 14, "Происхождение Честных Древ Креста Господня", EventKind.FEAST, 68, FastingLevel.XEROPHAGY,
            description = "Начало Успенского поста. В народе — Медовый Спас."
        ),
        feast(8, 21, "Толгской иконы Божией Матери", EventKind.MEMORY, 50),
        feast(8, 26, "Иконы Божией Матери «Умягчение злых сердец»", EventKind.MEMORY, 46),
        feast(8, 29, "Перенесение Нерукотворного образа Спасителя", EventKind.FEAST, 62),
        feast(8, 31, "Иконы Божией Матери «Всецарица»", EventKind.MEMORY, 50),
        feast(9, 1, "Донской иконы Божией Матери", EventKind.FEAST, 60),
        feast(9, 12, "Благоверного князя Александра Невского", EventKind.FEAST, 62),
        feast(9, 14, "Начало индикта. Церковное новолетие", EventKind.FEAST, 55),
        feast(9, 19, "Воспоминание чуда Архистратига Михаила в Хонех", EventKind.MEMORY, 52),
        feast(9, 22, "Праведных Иоакима и Анны", EventKind.MEMORY, 52),
        feast(9, 30, "Мучениц Веры, Надежды, Любови и матери их Софии", EventKind.FEAST, 62),
        feast(10, 8, "Преподобного Сергия Радонежского. Преставление", EventKind.FEAST, 72),
        feast(10, 9, "Апостола и евангелиста Иоанна Богослова", EventKind.FEAST, 62),
        feast(10, 23, "Преподобного Амвросия Оптинского", EventKind.MEMORY, 52),
        feast(10, 26, "Иверской иконы Божией Матери", EventKind.FEAST, 56),
        feast(10, 28, "Иконы Божией Матери «Спорительница хлебов»", EventKind.MEMORY, 46),
        feast(11, 4, "Казанской иконы Божией Матери", EventKind.FEAST, 72),
        feast(11, 8, "Великомученика Димитрия Солунского", EventKind.FEAST, 62),
        feast(11, 21, "Собор Архистратига Михаила и прочих Небесных Сил", EventKind.FEAST, 72),
        feast(11, 22, "Иконы Божией Матери «Скоропослушница»", EventKind.MEMORY, 50),
        feast(11, 26, "Святителя Иоанна Златоуста", EventKind.FEAST, 60),
        feast(12, 6, "Благоверного князя Александра Невского", EventKind.FEAST, 60),
        feast(12, 7, "Великомученицы Екатерины", EventKind.FEAST, 56),
        feast(12, 10, "Иконы Божией Матери «Знамение»", EventKind.FEAST, 60),
        feast(12, 13, "Апостола Андрея Первозванного", EventKind.FEAST, 66),
        feast(12, 17, "Великомученицы Варвары", EventKind.FEAST, 56),
        feast(12, 19, "Святителя Николая Чудотворца", EventKind.FEAST, 78),
        feast(12, 22, "Зачатие праведною Анною Пресвятой Богородицы", EventKind.MEMORY, 50),
        feast(12, 25, "Святителя Спиридона Тримифунтского", EventKind.FEAST, 62),

        // ------------------------------------------------------------------
        // Подвижные праздники — смещения относительно Пасхи.
        // ------------------------------------------------------------------
        movable(-70, "Неделя о мытаре и фарисее", EventKind.MEMORY, 48),
        movable(-63, "Неделя о блудном сыне", EventKind.MEMORY, 48),
        movable(-57, "Вселенская родительская (мясопустная) суббота", EventKind.FEAST, 56),
        movable(-56, "Неделя мясопустная, о Страшном Суде", EventKind.FEAST, 56),
        movable(-49, "Прощёное воскресенье. Неделя сыропустная", EventKind.FEAST, 62),
        movable(-42, "Торжество Православия", EventKind.FEAST, 60),
        movable(-36, "Родительская суббота 2-й седмицы Великого поста", EventKind.MEMORY, 46),
        movable(-35, "Святителя Григория Паламы", EventKind.MEMORY, 46),
        movable(-29, "Родительская суббота 3-й седмицы Великого поста", EventKind.MEMORY, 46),
        movable(-28, "Неделя Крестопоклонная", EventKind.FEAST, 56),
        movable(-22, "Родительская суббота 4-й седмицы Великого поста", EventKind.MEMORY, 46),
        movable(-21, "Преподобного Иоанна Лествичника", EventKind.MEMORY, 46),
        movable(-14, "Преподобной Марии Египетской", EventKind.MEMORY, 46),
        movable(-8, "Лазарева суббота", EventKind.FEAST, 68, FastingLevel.WINE_OIL),
        movable(-7, "Вход Господень в Иерусалим", EventKind.TWELVE_FEAST, 95, FastingLevel.FISH),
        movable(-3, "Великий Четверг. Воспоминание Тайной Вечери", EventKind.FEAST, 72, FastingLevel.WINE_OIL),
        movable(-2, "Великая Пятница. Вынос Плащаницы", EventKind.FAST_PERIOD, 90, FastingLevel.NO_FOOD),
        movable(-1, "Великая Суббота", EventKind.FEAST, 72, FastingLevel.STRICT),
        movable(0, "Пасха. Светлое Христово Воскресение", EventKind.PASCHA, 200, FastingLevel.NONE),
        movable(7, "Антипасха. Неделя о Фоме", EventKind.FEAST, 62),
        movable(9, "Радоница. Поминовение усопших", EventKind.FEAST, 66),
        movable(14, "Неделя жён-мироносиц", EventKind.FEAST, 60),
        movable(24, "Преполовение Пятидесятницы", EventKind.MEMORY, 50),
        movable(39, "Вознесение Господне", EventKind.TWELVE_FEAST, 95),
        movable(48, "Троицкая родительская суббота", EventKind.FEAST, 60),
        movable(49, "День Святой Троицы. Пятидесятница", EventKind.TWELVE_FEAST, 95),
        movable(50, "День Святого Духа", EventKind.FEAST, 72),
        movable(56, "Неделя всех святых", EventKind.FEAST, 66),
        movable(63, "Неделя всех святых, в земле Русской просиявших", EventKind.FEAST, 62),

        // ------------------------------------------------------------------
        // Посты.
        // ------------------------------------------------------------------
        CalendarEventEntity(
            paschaOffset = -48, spanDays = 48,
            kind = EventKind.FAST_PERIOD,
            fasting = FastingLevel.XEROPHAGY,
            priority = 10,
            titleRu = "Великий пост",
            titleCu = "\u0412\u0435\u043b\u04381\u043a\u0456\u0439 \u043fH\u0441\u0442\u044a",
            description = "Святая Четыредесятница и Страстная седмица.",
        ),
        CalendarEventEntity(
            paschaOffset = 57,
            endMonth = 7, endDay = 11,
            kind = EventKind.FAST_PERIOD,
            fasting = FastingLevel.WINE_OIL,
            priority = 10,
            titleRu = "Петров пост",
            titleCu = "\u041f\u0435\u0442\u04400\u0432\u044a \u043fH\u0441\u0442\u044a",
            description = "Апостольский пост до дня первоверховных апостолов Петра и Павла.",
        ),
        CalendarEventEntity(
            month = 8, day = 14,
            spanDays = 14,
            kind = EventKind.FAST_PERIOD,
            fasting = FastingLevel.XEROPHAGY,
            priority = 10,
            titleRu = "Успенский пост",
            titleCu = "\u00dd\u0441\u043f\u0435\u043d\u0441\u043a\u0456\u0439 \u043fH\u0441\u0442\u044a",
            description = "Пост перед праздником Успения Пресвятой Богородицы.",
        ),
        CalendarEventEntity(
            month = 11, day = 28,
            spanDays = 40,
            kind = EventKind.FAST_PERIOD,
            fasting = FastingLevel.WINE_OIL,
            priority = 10,
            titleRu = "Рождественский пост",
            titleCu = "\u0420\u0436c\u0442\u0432e\u043d\u0441\u043a\u0456\u0439 \u043fH\u0441\u0442\u044a",
            description = "Сорокадневный пост перед Рождеством Христовым.",
        ),

        // ------------------------------------------------------------------
        // Сплошные седмицы.
        // ------------------------------------------------------------------
        CalendarEventEntity(
            month = 1, day = 7,
            spanDays = 11,
            kind = EventKind.FAST_FREE_WEEK,
            priority = 5,
            titleRu = "Святки",
            titleCu = "\u0421\u0432z1\u0442\u043a\u0438",
            description = "Сплошная седмица от Рождества до Крещенского сочельника.",
        ),
        CalendarEventEntity(
            paschaOffset = -69, spanDays = 6,
            kind = EventKind.FAST_FREE_WEEK,
            priority = 5,
            titleRu = "Седмица мытаря и фарисея",
            titleCu = "\u0421\u0435\u0434\u043c\u04381\u0446\u0430 \u043c\u044b\u0442\u0430\u0440z2 \u04383 \u0444\u0430\u0440\u0456\u0441e\u0430",
        ),
        CalendarEventEntity(
            paschaOffset = 1, spanDays = 7,
            kind = EventKind.FAST_FREE_WEEK,
            priority = 5,
            titleRu = "Светлая седмица",
            titleCu = "\u0421\u0432\u0451\u0442\u043b\u0430z \u0441\u0435\u0434\u043c\u04381\u0446\u0430",
        ),
        CalendarEventEntity(
            paschaOffset = 50, spanDays = 7,
            kind = EventKind.FAST_FREE_WEEK,
            priority = 5,
            titleRu = "Троицкая седмица",
            titleCu = "\u0422\u0440b\u0446\u043a\u0430z \u0441\u0435\u0434\u043c\u04381\u0446\u0430",
        ),
    )
}
