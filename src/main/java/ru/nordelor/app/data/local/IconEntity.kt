package ru.nordelor.app.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import ru.nordelor.app.domain.IconSource

/** Образ (икона) с текстами и пользовательским состоянием. */
@Entity(
    tableName = "icons",
    foreignKeys = [
        ForeignKey(CategoryEntity::class, ["id"], ["categoryId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(SubcategoryEntity::class, ["id"], ["subcategoryId"], onDelete = ForeignKey.SET_NULL),
    ],
    indices = [Index("categoryId"), Index("subcategoryId")]
)
/**
 * Deleting a category deletes its icons, while deleting a subcategory only clears subcategoryId.
 * candleSeconds grows through addCandleTime, and restoreState sets it outright. Only USER rows can
 * be removed by deleteUser.
 */
data class IconEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val categoryId: Long,
    val subcategoryId: Long? = null,

    val titleRu: String,
    val titleCu: String,

    /** Основное описание. */
    val description: String,

    val imagePath: String? = null,
    val source: IconSource = IconSource.BUNDLED,

    /** Опциональный слой-маска позолоты для «Ожившего оклада» (null = оклада нет). */
    val okladMaskPath: String? = null,
    /** Заголовок и текст основной молитвы. */
    val prayerTitle: String? = null,
    val prayerText: String? = null,
    /** Тропарь и кондак. */
    val troparion: String? = null,
    val kontakion: String? = null,

    /** Подпись памятной даты. */
    val commemorationLabel: String = "",

    /** Соотношение сторон изображения. */
    val aspectRatio: Float = 0.78f,

    val isFavorite: Boolean = false,
    /** Накопленное время горения свечи, в секундах. */
    val candleSeconds: Long = 0L
)
