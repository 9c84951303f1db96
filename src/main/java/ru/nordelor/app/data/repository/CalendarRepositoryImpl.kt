/*
 * Builds the church calendar from stored events. Each fixed or Pascha-relative event is turned
 * into concrete dates for a year, ranges are expanded day by day, and the days of a month are
 * grouped with a fasting level and a saint's icon for that date. observeMonth and observeFeasts
 * recombine the event, icon and commemoration flows whenever one changes, mapping icon ids to
 * image paths on the way. Readings merge Pascha-relative and fixed entries, and reminders are
 * stored in the reminder table and mirrored into ReminderScheduler.
 */
package ru.nordelor.app.data.repository

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import ru.nordelor.app.core.util.Paschalion
import ru.nordelor.app.data.local.CalendarDao
import ru.nordelor.app.data.local.CalendarEventEntity
import ru.nordelor.app.data.local.CommemorationDao
import ru.nordelor.app.data.local.DatedIcon
import ru.nordelor.app.data.local.FeastTexts
import ru.nordelor.app.data.local.IconDao
import ru.nordelor.app.data.local.ReadingDao
import ru.nordelor.app.data.local.ReminderDao
import ru.nordelor.app.data.local.ReminderEntity
import ru.nordelor.app.data.local.ServiceTexts
import ru.nordelor.app.data.reminder.ReminderScheduler
import ru.nordelor.app.domain.CalendarEvent
import ru.nordelor.app.domain.CalendarRepository
import ru.nordelor.app.domain.DailyReading
import ru.nordelor.app.domain.DayInfo
import ru.nordelor.app.domain.EventKind
import ru.nordelor.app.domain.FastingLevel

/**
 * [CalendarRepository] — разворачивает годовые события календаря (неподвижные и переходящие,
 * в том числе с диапазонами) и фильтрует их по месяцу. Каждое событие несёт путь к файлу
 * своей иконы ([CalendarEventEntity.iconId]), а [DayInfo] получает икону именинника,
 * приходящуюся на эту дату.
 */
@Singleton
class CalendarRepositoryImpl @Inject constructor(
    private val calendarDao: CalendarDao,
    private val iconDao: IconDao,
    private val commemorationDao: CommemorationDao,
    private val readingDao: ReadingDao,
    private val reminderDao: ReminderDao,
    private val scheduler: ReminderScheduler,
) : CalendarRepository {

    /**
     * combine emits only after all three flows have emitted, then rebuilds the whole month
     * whenever any of them changes.
     */
    override fun observeMonth(month: YearMonth): Flow<Map<LocalDate, DayInfo>> =
        combine(
            calendarDao.observeAll(),
            iconDao.observeLibrary(categoryId = null, favoritesOnly = false),
            commemorationDao.observeDated(),
        ) { events, icons, dated ->
            val paths = icons.associate { it.id to it.imagePath }
            buildMonth(month, events, paths, dated)
        }.flowOn(Dispatchers.Default)

    private fun buildMonth(
        month: YearMonth,
        rows: List<CalendarEventEntity>,
        iconPaths: Map<Long, String?>,
        dated: List<DatedIcon>,
    ): Map<LocalDate, DayInfo> {
        val monthStart = month.atDay(1)
        val monthEnd = month.atEndOfMonth()
        val map = HashMap<LocalDate, MutableList<CalendarEvent>>()
        // Разворачиваем каждое событие по выбранному году и двум соседним, чтобы диапазоны,
        // переходящие через границу года, ложились верно.
        for (y in month.year - 1..month.year + 1) {
            // Example: for January 2025 the years 2024 to 2026 are tried, so an event running from
            // 25 December to 13 January that starts in 2024 fills 1–13 January 2025.
            rows.forEach { entity ->
                val start = startDate(entity, y) ?: return@forEach
                val end = endDate(entity, start)
                var date = start
                while (!date.isAfter(end)) {
                    if (!date.isBefore(monthStart) && !date.isAfter(monthEnd)) {
                        val path = iconPaths[entity.iconId]
                        map.getOrPut(date) { mutableListOf() }.add(entity.toDomain(date, path))
                    }
                    date = date.plusDays(1)
                }
            }
        }
        // Иконы именинников, приходящиеся на даты месяца.
        val fallback = datedIconsFor(month, dated)
        // LinkedHashMap keeps the days in calendar order, and every day of the month gets an entry
        // even when it has no events.
        val result = LinkedHashMap<LocalDate, DayInfo>()
        var date = monthStart
        while (!date.isAfter(monthEnd)) {
            // The priority sort makes the first event the main one; highlight and the fasting
            // lookup both rely on this order.
            val events = (map[date] ?: emptyList()).sortedByDescending { it.priority }
            val icon = fallback[date]
            result[date] = DayInfo(
                date = date,
                events = events,
                fasting = resolveFasting(date, events),
                highlight = events.firstOrNull()?.kind,
                feastIconId = icon?.iconId,
                feastIconTitle = icon?.title,
                feastIconPath = icon?.imagePath,
            )
            date = date.plusDays(1)
        }
        return result
    }

    override fun observeFeasts(year: Int): Flow<List<CalendarEvent>> =
        combine(
            calendarDao.observeAll(),
            iconDao.observeLibrary(categoryId = null, favoritesOnly = false),
        ) { rows, icons ->
            val paths = icons.associate { it.id to it.imagePath }
            // Only kinds in GREAT_KINDS are kept, each at its start date in the requested year;
            // ranges are not expanded, and events whose date cannot be built are dropped.
            rows.asSequence()
                .filter { it.kind in GREAT_KINDS }
                .mapNotNull { e -> startDate(e, year)?.let { d -> e.toDomain(d, paths[e.iconId]) } }
                .sortedBy { it.date }
                .toList()
        }.flowOn(Dispatchers.Default)

    /** Иконы именинников дат, попавших в месяц, по дате (первая найденная на каждую дату). */
    private fun datedIconsFor(month: YearMonth, dated: List<DatedIcon>): Map<LocalDate, DatedIcon> {
        val monthStart = month.atDay(1)
        val monthEnd = month.atEndOfMonth()
        val out = HashMap<LocalDate, DatedIcon>()
        dated.forEach { d ->
            val date = when {
                // Unlike startDate, a month and day here win over a Pascha offset when both are
                // set; an impossible date such as 29 February in a common year is skipped.
                d.month != null && d.day != null ->
                    runCatching { LocalDate.of(month.year, d.month, d.day) }.getOrNull()
                d.paschaOffset != null -> runCatching { Paschalion.movable(month.year, d.paschaOffset) }.getOrNull()
                else -> null
            } ?: return@forEach
            // putIfAbsent keeps the first commemoration in list order when two fall on the same
            // day.
            if (!date.isBefore(monthStart) && !date.isAfter(monthEnd)) out.putIfAbsent(date, d)
        }
        return out
    }

    /** Пасха со смещением для movable, либо дата в указанном году для fixed. Некорректная дата → null. */
    private fun startDate(entity: CalendarEventEntity, year: Int): LocalDate? =
        when {
            // A Pascha offset takes precedence over a fixed month and day; failures from
            // Paschalion or LocalDate.of become null, and the caller skips the event for that
            // year.
            entity.paschaOffset != null -> runCatching { Paschalion.movable(year, entity.paschaOffset) }.getOrNull()
            entity.month != null && entity.day != null -> runCatching { LocalDate.of(year, entity.month, entity.day) }.getOrNull()
            else -> null
        }

    /** Конец диапазона по end-дате (переносим на следующий год при переходе через границу) либо по длине. */
    private fun endDate(entity: CalendarEventEntity, start: LocalDate): LocalDate {
        val m = entity.endMonth
        val d = entity.endDay
        if (m != null && d != null) {
            // An end date that cannot exist in the start's year collapses the range to the start
            // day.
            val inYear = runCatching { LocalDate.of(start.year, m, d) }.getOrNull() ?: return start
            // Example: a start of 25 December 2024 and an end of 13 January give 13 January 2024,
            // which is before the start, so the end becomes 13 January 2025.
            return if (inYear.isBefore(start)) inYear.plusYears(1) else inYear
        }
        // Without an end date the length decides: spanDays 3 from 1 March ends on 3 March, and a
        // value of 0 or less is treated as one day.
        return start.plusDays((entity.spanDays - 1).coerceAtLeast(0).toLong())
    }

    /**
     * Сплошная седмица — без поста; иначе первый указанный у событий уровень поста;
     * иначе среда и пятница — сухоядение, прочие дни — без поста.
     */
    private fun resolveFasting(date: LocalDate, events: List<CalendarEvent>): FastingLevel {
        // A fast-free week overrides any fasting level stored on the day's events.
        if (events.any { it.kind == EventKind.FAST_FREE_WEEK }) return FastingLevel.NONE
        // Events arrive sorted by priority, so the highest-priority event that names a level
        // decides.
        events.firstNotNullOfOrNull { it.fasting }?.let { return it }
        return if (date.dayOfWeek == DayOfWeek.WEDNESDAY || date.dayOfWeek == DayOfWeek.FRIDAY) {
            FastingLevel.XEROPHAGY
        } else {
            FastingLevel.NONE
        }
    }

    /**
     * The description prefers the FeastTexts entry for the Russian title and falls back to the
     * stored one; readings and service texts are also looked up by that title.
     */
    private fun CalendarEventEntity.toDomain(date: LocalDate, primaryIconPath: String?) =
        CalendarEvent(
            id = id,
            date = date,
            kind = kind,
            priority = priority,
            titleRu = titleRu,
            titleCu = titleCu,
            description = FeastTexts.full(titleRu) ?: description,
            fasting = fasting,
            iconId = iconId,
            iconPath = primaryIconPath,
            readings = ServiceTexts.readingsFor(titleRu),
            service = ServiceTexts.serviceFor(titleRu, kind.name),
        )

    override suspend fun readings(date: LocalDate): List<DailyReading> {
        val fixed = readingDao.fixed(date.monthValue, date.dayOfMonth)
        val offset = runCatching {
            // The offset is the day count from that year's Pascha, negative before it; if
            // Paschalion fails, only the fixed readings are returned.
            ChronoUnit.DAYS.between(Paschalion.pascha(date.year), date).toInt()
        }.getOrNull()
        val movable = offset?.let { readingDao.movable(it) } ?: emptyList()
        // Переходящие чтения идут перед неподвижными.
        return (movable + fixed).map { it.toDomain() }
    }

    override suspend fun hasReminder(eventId: Long): Boolean = reminderDao.forEvent(eventId) != null

    /**
     * Returns the new state: true when a reminder was created with ReminderEntity's default timing
     * and scheduled, false when it was deleted and its work cancelled; the cancel Operation is not
     * awaited.
     */
    override suspend fun toggleReminder(eventId: Long, date: LocalDate, title: String): Boolean {
        val existing = reminderDao.forEvent(eventId)
        return if (existing == null) {
            val reminder = ReminderEntity(eventId = eventId)
            reminderDao.upsert(reminder)
            scheduler.schedule(reminder, date, title)
            true
        } else {
            reminderDao.delete(existing)
            scheduler.cancel(eventId)
            false
        }
    }
}

/**
 * Kinds that observeFeasts keeps for the yearly feast list.
 */
internal val GREAT_KINDS = setOf(EventKind.PASCHA, EventKind.TWELVE_FEAST, EventKind.GREAT_FEAST)
