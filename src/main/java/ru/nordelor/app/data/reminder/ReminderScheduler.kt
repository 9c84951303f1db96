package ru.nordelor.app.data.reminder

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.nordelor.app.data.local.ReminderEntity

/**
 * Schedules reminder notifications as one-shot [OneTimeWorkRequest]s.
 *
 * Each reminder is enqueued as unique work named after its event, so
 * re-scheduling the same event replaces the pending job.
 */
@Singleton
class ReminderScheduler @Inject constructor(
    private val workManager: WorkManager,
    private val clock: Clock,
) {
    /**
     * Schedules (or re-schedules) a reminder for [reminder] with the display
     * [title].
     *
     * If the fire time has already passed, the job is scheduled for the
     * same time **next year**.
     *
     * @param reminder The [ReminderEntity] describing where and when.
     * @param eventDate Resolved absolute [LocalDate] of the feast.
     * @param title Notification text shown to the user.
     */
    fun schedule(reminder: ReminderEntity, eventDate: LocalDate, title: String) {
        // Compute the absolute fire time: eventDate - daysBefore, at minuteOfDay.
        val fireDate = eventDate.minusDays(reminder.daysBefore.toLong())
        // Zone is the device default, not the clock's zone. Example: daysBefore 3 with eventDate
        // 10 January gives fireDate 7 January, and minuteOfDay 540 gives 09:00.
        var fireAt = fireDate
            .atStartOfDay(ZoneId.systemDefault())
            .plusMinutes(reminder.minuteOfDay.toLong())

        // If fire time is already in the past, roll to the next occurrence.
        if (Duration.between(ZonedDateTime.now(clock), fireAt).isNegative) {
            // plusYears keeps month and day, except that 29 February becomes 28 February in a
            // non-leap year.
            fireAt = fireAt.plusYears(1)
        }

        // The clock is read again here, so this delay is measured from a slightly later instant
        // than the check above.
        val initialDelay = Duration.between(ZonedDateTime.now(clock), fireAt)
        if (initialDelay.isNegative) return // still in the past after rolling over

        // Rolling forward a year leaves a fireAt in the future, so past this point the work is
        // always enqueued.
        val workName = workName(reminder.eventId)
        // toMinutes() truncates, so the job may fire up to a minute early.
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay(initialDelay.toMinutes(), TimeUnit.MINUTES)
            .setInputData(
                workDataOf(
                    ReminderWorker.KEY_EVENT_ID to reminder.eventId,
                    ReminderWorker.KEY_TITLE to title,
                ),
            )
            .build()

        // REPLACE drops any pending job with this name, so each event keeps at most one reminder.
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
    }

    /** Cancels the scheduled reminder for [eventId]. No-op if none is scheduled. */
    fun cancel(eventId: Long): Operation =
        workManager.cancelUniqueWork(workName(eventId))

    /**
     * schedule and cancel must build the name the same way, or cancel misses the job.
     */
    private fun workName(eventId: Long) = "reminder_$eventId"
}
