/*
 * Converts database entities into domain models field by field, with no lookups or checks.
 */
package ru.nordelor.app.data.repository

import ru.nordelor.app.data.local.CategoryEntity
import ru.nordelor.app.data.local.DailyReadingEntity
import ru.nordelor.app.data.local.IconEntity
import ru.nordelor.app.data.local.IconFull
import ru.nordelor.app.data.local.SubcategoryEntity
import ru.nordelor.app.domain.Category
import ru.nordelor.app.domain.DailyReading
import ru.nordelor.app.domain.Icon
import ru.nordelor.app.domain.Subcategory

fun CategoryEntity.toDomain() =
    Category(id = id, titleRu = titleRu, titleCu = titleCu, description = description, coverAsset = coverAsset)

/**
 * The subcategory's name becomes the domain titleRu.
 */
fun SubcategoryEntity.toDomain() =
    Subcategory(id = id, categoryId = categoryId, titleRu = name)

/**
 * Tags and subcategory title default to an empty list and null, for callers that only have the
 * bare icon row.
 */
fun IconEntity.toDomain(tags: List<String> = emptyList(), subcategoryTitle: String? = null) =
    Icon(
        id = id,
        categoryId = categoryId,
        subcategoryId = subcategoryId,
        titleRu = titleRu,
        titleCu = titleCu,
        description = description,
        imagePath = imagePath,
        prayerTitle = prayerTitle,
        prayerText = prayerText,
        troparion = troparion,
        commemorationLabel = commemorationLabel,
        tags = tags,
        subcategoryTitle = subcategoryTitle,
        source = source,
        isFavorite = isFavorite,
    )

/**
 * Flattens the joined row: tag entities become their names, and a missing subcategory gives a null
 * title.
 */
fun IconFull.toDomain() =
    icon.toDomain(tags = tags.map { it.name }, subcategoryTitle = subcategory?.name)

fun DailyReadingEntity.toDomain() =
    DailyReading(kind = kind, reference = reference, text = text)
