package ru.nordelor.app.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.nordelor.app.domain.ReadingKind

/** Ссылка на ежедневное чтение для числа месяца или для дня от Пасхи. */
@Entity(
    tableName = "daily_readings",
    indices = [Index("month", "day"), Index("paschaOffsetDays")]
)
/**
 * Nothing here checks which form is filled. The two indices serve lookups by fixed date and by
 * offset from Pascha.
 */
data class DailyReadingEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    /** Либо месяц+день (дни месяца), либо смещение от Пасхи (переходящие). */
    val month: Int? = null,
    val day: Int? = null,
    @ColumnInfo(name = "paschaOffsetDays") val paschaOffset: Int? = null,
    @ColumnInfo(name = "liturgyType") val kind: ReadingKind,
    /** Ссылка на зачало/отрывок, напр. «Рим. 4:18–25». */
    val reference: String,
    /** Полный текст отрывка; по умолчанию пусто. */
    val text: String = "",
    /** Порядок чтений одного дня. */
    val sortOrder: Int = 0
)
