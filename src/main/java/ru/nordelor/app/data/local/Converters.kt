/*
 * Room type converters that store each domain enum as its constant name and each LocalDate as a
 * count of days from the epoch, then turn the stored values back on read; the nullable pairs pass
 * null straight through in both directions.
 */
package ru.nordelor.app.data.local

import androidx.room.TypeConverter
import java.time.LocalDate
import ru.nordelor.app.domain.EventKind
import ru.nordelor.app.domain.FastingLevel
import ru.nordelor.app.domain.IconSource
import ru.nordelor.app.domain.ReadingKind

class Converters {
    @TypeConverter fun kindToString(v: EventKind): String = v.name
    /**
     * valueOf needs the exact stored name, so an unknown or renamed constant throws
     * IllegalArgumentException when the row is read.
     */
    @TypeConverter fun stringToKind(v: String): EventKind = EventKind.valueOf(v)

    @TypeConverter fun fastToString(v: FastingLevel?): String? = v?.name
    @TypeConverter fun stringToFast(v: String?): FastingLevel? = v?.let { FastingLevel.valueOf(it) }

    @TypeConverter fun sourceToString(v: IconSource): String = v.name
    @TypeConverter fun stringToSource(v: String): IconSource = IconSource.valueOf(v)

    @TypeConverter fun readingToString(v: ReadingKind): String = v.name
    @TypeConverter fun stringToReading(v: String): ReadingKind = ReadingKind.valueOf(v)

    // Дата хранится как номер дня от эпохи
    @TypeConverter fun dateToLong(v: LocalDate?): Long? = v?.toEpochDay()
    /**
     * For example, epoch day 0 reads back as 1970-01-01 and day 1 as 1970-01-02.
     */
    @TypeConverter fun longToDate(v: Long?): LocalDate? = v?.let { LocalDate.ofEpochDay(it) }
}
