/*
 * Posts the local notification for one reminder when its scheduled work runs. It reads the title
 * and event id from the work input, makes sure the notification channel exists, then builds and
 * posts the notification; each return reports success.
 */
package ru.nordelor.app.data.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ru.nordelor.app.R

/**
 * Shows a local notification for one festal reminder.
 *
 * The notification is built directly from the [inputData] the scheduler
 * enqueues.
 */
class ReminderWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing title ends the work with success and no notification, so the work is not
        // retried.
        val title = inputData.getString(KEY_TITLE) ?: return Result.success()

        ensureChannel()

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_cross_orthodox)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        // Failures such as a missing POST_NOTIFICATIONS permission are ignored.
        runCatching {
            // The id is the event id narrowed to Int, so a second notification for the same event
            // replaces the first one; a missing id gives 0.
            NotificationManagerCompat.from(context)
                .notify(inputData.getLong(KEY_EVENT_ID, 0L).toInt(), notification)
        }

        return Result.success()
    }

    private fun ensureChannel() {
        val nm = context.getSystemService(NotificationManager::class.java)
        // The channel is created only when the lookup by id finds none, so later runs reuse the
        // channel the first run made.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    "Напоминания о праздниках",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
            )
        }
    }

    companion object {
        const val KEY_EVENT_ID = "event_id"
        const val KEY_TITLE = "title"
        private const val CHANNEL_ID = "feast_reminders"
    }
}
