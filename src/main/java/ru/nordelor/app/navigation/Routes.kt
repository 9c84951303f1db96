/*
 * Holds the app's navigation route strings: patterns with brace placeholders, and builder
 * functions that fill those placeholders to make concrete paths. Each builder writes the same
 * prefix and segment order as its pattern, so any change to one needs the same change to the
 * other.
 */
package ru.nordelor.app.navigation

object Routes {
    const val LIBRARY = "library"
    const val CALENDAR = "calendar"
    const val PROFILE = "profile"
    const val GLOWING_CROSS = "cross"
    const val FEASTS = "feasts"
    const val ICON_EDITOR = "icon_editor/{iconId}"
    const val PRAYER = "prayer/{iconId}"
    const val CATEGORY = "category/{categoryId}"
    const val BOOKS = "books"
    const val ABOUT = "about"
    const val PRAYER_SECTION = "prayerbook/{sectionKey}"
    /**
     * This shares the "prayerbook" prefix with PRAYER_SECTION and differs only by having one more
     * segment.
     */
    const val PRAYER_ENTRY = "prayerbook/{sectionKey}/{entryKey}"
    /**
     * The five placeholders run in the same order as the reading() parameters, so reading(1, 2, 3,
     * 2, 10) gives "reading/1/2/3/2/10".
     */
    const val READING = "reading/{book}/{fromChapter}/{fromVerse}/{toChapter}/{toVerse}"
    const val BIBLE = "bible"
    const val BIBLE_CHAPTERS = "bible/{bookId}"
    const val BIBLE_CHAPTER = "bible/{bookId}/{chapter}"
    const val KATHISMAS = "kathisma"
    const val KATHISMA = "kathisma/{number}"
    const val USER_PRAYERS = "user_prayers"
    const val USER_PRAYER_EDITOR = "user_prayer/{prayerId}/{iconId}"
    const val RECORDINGS = "recordings"
    const val BACKUP = "backup"
    const val TEMPLES = "temples"
    const val USER_ICONS = "user_icons"
    const val PRAYER_PICKER = "prayer_picker"

    /**
     * With no argument this gives "icon_editor/0".
     */
    fun iconEditor(iconId: Long = 0) = "icon_editor/$iconId"
    fun prayer(iconId: Long) = "prayer/$iconId"
    fun category(categoryId: Long) = "category/$categoryId"
    fun prayerSection(sectionKey: String) = "prayerbook/$sectionKey"
    fun prayerEntry(sectionKey: String, entryKey: String) = "prayerbook/$sectionKey/$entryKey"
    fun reading(book: Int, fromChapter: Int, fromVerse: Int, toChapter: Int, toVerse: Int) =
        "reading/$book/$fromChapter/$fromVerse/$toChapter/$toVerse"
    fun bibleChapters(bookId: Int) = "bible/$bookId"
    fun bibleChapter(bookId: Int, chapter: Int) = "bible/$bookId/$chapter"
    fun kathisma(number: Int) = "kathisma/$number"
    /**
     * With no arguments this gives "user_prayer/0/0".
     */
    fun userPrayerEditor(prayerId: Long = 0, iconId: Long = 0) = "user_prayer/$prayerId/$iconId"
}
