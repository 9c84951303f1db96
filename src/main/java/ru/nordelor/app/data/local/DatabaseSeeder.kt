package ru.nordelor.app.data.local

import android.util.Log
import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Наполняет Room начальными данными из [SeedData].
 *
 * Добавляются только образы, которых в базе ещё нет (по названию).
 */
@Singleton
class DatabaseSeeder @Inject constructor(
    private val databaseProvider: Provider<NordelorDatabase>,
    private val scope: CoroutineScope,
) {
    /** Запускает сидирование в фоне (если БД пуста). */
    fun seedAsync() {
        // Failures are only logged and never rethrown to the caller.
        scope.launch { runCatching { seed() }.onFailure { Log.e(TAG, "Сидирование не удалось", it) } }
    }

    /** Запускает сидирование в фоне, если икон в базе меньше, чем в [SeedData]. */
    fun seedIfEmpty() {
        scope.launch {
            runCatching {
                val db = databaseProvider.get()
                if (db.iconDao().count() < SeedData.icons.size) seed()
            }.onFailure { Log.e(TAG, "Досидирование не удалось", it) }
        }
    }

    suspend fun seed() {
        val db = databaseProvider.get()
        db.withTransaction {
            // The check runs inside the transaction, so two seeds started together cannot both
            // insert the data. Icons already stored keep their rows and state.
            val icons = SeedData.icons.filter { db.iconDao().byTitle(it.name) == null }
            if (icons.isEmpty()) return@withTransaction // база уже заполнена
            // События сеются один раз, вместе с первыми образами.
            val firstSeed = db.calendarDao().count() == 0

            // Existing rows are kept: replacing them would delete or unlink their icons.
            db.categoryDao().insertIfAbsent(SeedData.categories)
            db.subcategoryDao().insertIfAbsent(SeedData.subcategories)

            val iconIds = db.iconDao().insertAll(icons.map { it.toEntity() })

            // Теги.
            val distinctTags = icons.flatMap { it.attributes }.distinct().map { TagEntity(name = it) }
            db.tagDao().insertAll(distinctTags)
            // Tag ids are read back by name after insertion. Any tag not found is skipped by
            // mapNotNull below.
            val tagIdByName = db.tagDao().all().associate { it.name to it.id }
            val crossRefs = icons.flatMapIndexed { i, icon ->
                val iconId = iconIds[i]
                icon.attributes.mapNotNull { name -> tagIdByName[name]?.let { IconTagCrossRef(iconId, it) } }
            }
            db.tagDao().insertCrossRefs(crossRefs)

            // Дни памяти.
            val commemorations = icons.flatMapIndexed { i, icon ->
                val iconId = iconIds[i]
                icon.dates.map { d ->
                    CommemorationEntity(
                        iconId = iconId, month = d.month, day = d.day,
                        paschaOffset = d.paschaOffset, isAlways = d.isAlways, label = d.label,
                    )
                }
            }
            db.commemorationDao().insertAll(commemorations)

            // Каждое событие получает икону, чья память приходится на его дату (то же число месяца
            // или то же смещение от Пасхи); иконы праздников идут в списке последними.
            if (firstSeed) db.calendarDao().upsertAll(SeedData.events.map { e ->
                e.copy(iconId = commemorations.lastOrNull { c ->
                    c.month == e.month && c.day == e.day && c.paschaOffset == e.paschaOffset
                }?.iconId)
            })
        }
    }

    private fun SeedData.SeedIcon.toEntity(): IconEntity {
        // Текст молитвы по заголовку; иначе — общая молитва по подкатегории.
        val prayer = PrayerTexts.byTitle[name] ?: PrayerTexts.generic(subcategoryId)
        return IconEntity(
            categoryId = categoryId,
            subcategoryId = subcategoryId,
            titleRu = name,
            titleCu = stamp,
            description = description,
            imagePath = "icons/${slug(name)}.webp",
            prayerTitle = prayerTitle ?: prayer.title,
            prayerText = this.prayer ?: prayer.text,
            troparion = troparion ?: prayer.troparion,
            commemorationLabel = dates.joinToString(", ") { it.label },
        )
    }

    /**
     * Example: "Казанская икона" gives "kazanskaya_ikona".
     */
    private fun slug(title: String): String {
        val map = mapOf(
            'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d", 'е' to "e", 'ё' to "e",
            'ж' to "zh", 'з' to "z", 'и' to "i", 'й' to "y", 'к' to "k", 'л' to "l", 'м' to "m",
            'н' to "n", 'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s", 'т' to "t", 'у' to "u",
            'ф' to "f", 'х' to "h", 'ц' to "c", 'ч' to "ch", 'ш' to "sh", 'щ' to "sch", 'ъ' to "",
            'ы' to "y", 'ь' to "", 'э' to "e", 'ю' to "yu", 'я' to "ya",
        )
        return buildString {
            title.lowercase().forEach { ch ->
                when {
                    map.containsKey(ch) -> append(map[ch])
                    // Letters outside the map, such as Latin ones, are kept as they are. Any other
                    // character is dropped.
                    ch.isLetterOrDigit() -> append(ch)
                    ch == ' ' || ch == '-' -> append('_')
                }
            }
        }.trim('_').replace(Regex("_+"), "_")
    }

    private companion object {
        const val TAG = "DatabaseSeeder"
    }
}
