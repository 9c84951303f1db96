package ru.nordelor.app.presentation.calendar

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobService
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import ru.nordelor.app.appRule
import ru.nordelor.app.core.util.OldStyle
import ru.nordelor.app.core.util.Paschalion
import ru.nordelor.app.data.local.SeedData
import ru.nordelor.app.gone
import ru.nordelor.app.see
import ru.nordelor.app.tap
import ru.nordelor.app.waitForText

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @get:Rule val rule = appRule()

    private fun header(m: YearMonth) = "${OldStyle.monthUpper(m.monthValue)} ${m.year}"
    private fun dayLabel(d: LocalDate) = "${OldStyle.day(d)} ("

    /** Opens the calendar tab on the current month. */
    private fun openCalendar(): YearMonth {
        rule.tap("Календарь")
        return YearMonth.now().also { rule.waitForText(header(it)) }
    }

    /** Shifts the shown month [from] to [target] with the arrows. */
    private fun shift(from: YearMonth, target: YearMonth): YearMonth {
        var shown = from
        while (shown != target) {
            val step = if (shown < target) 1L else -1L
            rule.tap(if (step > 0) "Следующий месяц" else "Предыдущий месяц")
            shown = shown.plusMonths(step)
            rule.waitForText(header(shown))
        }
        return shown
    }

    @Test
    fun monthWithFeastsFastingDayTabsAndToday() {
        val today = LocalDate.now()
        val nextYear = today.year + 1
        val current = openCalendar()
        rule.waitForText(dayLabel(today))
        // January of next year holds Christmas with its texts.
        val january = shift(shift(current, current.minusMonths(1)), YearMonth.of(nextYear, 1))
        rule.tap("7")
        rule.waitForText(dayLabel(LocalDate.of(nextYear, 1, 7)))
        rule.waitForText("Рождество Христово")
        rule.waitForText("Поста нет")
        rule.waitForText("Воспоминание рождения по плоти")
        rule.tap("Чтения")
        rule.waitForText("Гал. 4:4–7")
        rule.waitForText("Мф. 2:1–12")
        rule.tap("Служба")
        rule.waitForText("литургия свт. Василия Великого")
        rule.tap("18")
        rule.waitForText("Сухоядение")
        // Pascha moves: next year's falls where Paschalion puts it.
        val pascha = Paschalion.pascha(nextYear)
        val paschaMonth = shift(january, YearMonth.from(pascha))
        rule.tap("${pascha.dayOfMonth}")
        rule.waitForText("Пасха. Светлое Христово Воскресение")
        // An icon remembered twice a year shows on its earlier date (the Kazan icon: 21 July, 4 November).
        shift(paschaMonth, YearMonth.of(nextYear, 7))
        rule.tap("21")
        rule.see(hasContentDescription("Казанская"))
        rule.tap("Сегодня")
        rule.waitForText(header(YearMonth.now()))
        rule.waitForText(dayLabel(today))
    }

    @Test
    fun reminderBellSchedulesNotifiesAndCancels() {
        // WorkManager, set up once per test JVM by the startup provider, keeps the Application of
        // the first test that ran: its job scheduler and notifications are that context's.
        val wm = WorkManagerImpl.getInstance(ApplicationProvider.getApplicationContext())
        val context = wm.applicationContext as Application
        val christmas = SeedData.events.indexOfFirst { it.titleRu == "Рождество Христово" } + 1L
        val info = { wm.getWorkInfosForUniqueWork("reminder_$christmas").get().singleOrNull() }
        // The toggle's coroutine resumes on the main looper, which a wait does not run by itself.
        val waitFor = { done: () -> Boolean -> rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); done() } }
        val feast = LocalDate.of(LocalDate.now().year + 1, 1, 7)
        shift(openCalendar(), YearMonth.from(feast))
        // A day with no event has the bell too; without the permission it is asked for, and the
        // reminder is stored whatever the answer.
        val quiet = feast.withDayOfMonth(22)
        val quietInfo = { wm.getWorkInfosForUniqueWork("reminder_${-quiet.toEpochDay()}").get().singleOrNull() }
        rule.tap("22")
        rule.gone("Служба")
        rule.tap("Напомнить")
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { quietInfo()?.state == WorkInfo.State.ENQUEUED }
        rule.tap("8")
        rule.tap("22")
        rule.tap("Напоминание установлено")
        waitFor { quietInfo()?.state == WorkInfo.State.CANCELLED }
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        rule.tap("7")
        rule.tap("Напомнить")
        waitFor { info()?.state == WorkInfo.State.ENQUEUED }
        // Due at 9:00 on the feast's day (the delay is whole minutes).
        val due = feast.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(due.toDouble(), info()!!.nextScheduleTimeMillis.toDouble(), 60_000.0)
        // The bell reads the stored reminder back when the day is selected again.
        rule.tap("8")
        rule.tap("7")
        rule.tap("Напоминание установлено")
        waitFor { info()?.state == WorkInfo.State.CANCELLED }
        rule.tap("Напомнить")
        waitFor { info()?.state == WorkInfo.State.ENQUEUED }
        // When the day comes, the OS starts WorkManager's job service with the pending job (the
        // main looper's delayed run re-checks the real clock, which a test cannot move on).
        val id = info()!!.id.toString()
        val jobs = context.getSystemService(JobScheduler::class.java)!!
        val job = { jobs.allPendingJobs.singleOrNull { it.extras.getString("EXTRA_WORK_SPEC_ID") == id } }
        waitFor { job() != null }
        val params = Shadow.newInstanceOf(JobParameters::class.java)
        ReflectionHelpers.setField(params, "extras", job()!!.extras)
        Robolectric.buildService(SystemJobService::class.java).create().bind().get().onStartJob(params)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals("Рождество Христово", shadowOf(notifications.allNotifications.single()).contentText)
        // Today's card reads its own reminder, not the feast's.
        rule.tap("Сегодня")
        rule.see(hasContentDescription("Напомнить"))
    }
}
