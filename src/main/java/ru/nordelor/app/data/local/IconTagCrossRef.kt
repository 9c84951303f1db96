/*
 * Room junction row pairing icon and tag; composite primary key rejects duplicate pairs.
 */
package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.Index

/** Связь иконы с тегом. */
@Entity(
    tableName = "icon_tag",
    primaryKeys = ["iconId", "tagId"],
    indices = [Index("tagId")]
)
data class IconTagCrossRef(
    val iconId: Long,
    val tagId: Long
)
