package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An icon's commemoration date. An icon may have several commemorations. Kinds:
 *   - fixed calendar date: set [month]/[day] (1–12 / 1–31), or
 *   - Easter-relative: set [paschaOffset] (days from Pascha), or
 *   - "every month": set [isAlways] (observed without a fixed date).
 */
@Entity(
    tableName = "commemorations",
    foreignKeys = [
        ForeignKey(
            entity = IconEntity::class,
            parentColumns = ["id"],
            childColumns = ["iconId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("iconId"), Index("month", "day")],
)
/**
 * Deleting an icon deletes its commemorations through the cascade. The iconId index serves that
 * and forIcon, and the month/day index serves observeForDay. The schema does not limit a row to
 * one kind, so callers must keep that rule.
 */
data class CommemorationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val iconId: Long,
    /** 1–12, or null for a non-fixed entry (Easter-relative / every-month). */
    val month: Int? = null,
    /** 1–31, or null for a non-fixed entry. */
    val day: Int? = null,
    /** Days from Pascha for Easter-relative commemorations; null otherwise. */
    val paschaOffset: Int? = null,
    /** Commemorated every month without a fixed date; [month]/[day] are null. */
    val isAlways: Boolean = false,
    /** Short label for the non-fixed entries. */
    val label: String = "",
)
