/*
 * Shows the church-calendar tab: a month grid with navigation, a link to the year's feasts, and a
 * card for the selected day with description, readings and service tabs. CalendarRoute collects
 * CalendarViewModel's state and forwards month shifts, day selection and reminder toggles to it.
 * When a reminder is being turned on, it first asks for the notification permission where needed.
 * CalendarScreen itself is stateless: MonthGrid colours each DayCell from that day's info, and
 * DayCard renders state.selectedDay. The only local state is the chosen tab inside DayTabs.
 */
package ru.nordelor.app.presentation.calendar

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.IconImage
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.bottomBarSpace
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.util.OldStyle
import ru.nordelor.app.core.util.ReadingRefs
import ru.nordelor.app.data.repository.GREAT_KINDS
import ru.nordelor.app.domain.CalendarEvent
import ru.nordelor.app.domain.DayInfo
import ru.nordelor.app.domain.EventKind
import ru.nordelor.app.domain.FastingLevel

@Composable
fun CalendarRoute(
    onPrayerClick: (Long) -> Unit,
    onFeastsClick: () -> Unit,
    onScriptureClick: (ReadingRefs.Passage) -> Unit,
    viewModel: CalendarViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Напоминание сохраняется при любом ответе; без разрешения уведомление не покажется.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    // The prompt is launched only when turning a reminder on (reminderSet is false), only on API
    // 33 (TIRAMISU) or later where POST_NOTIFICATIONS is a runtime permission, and only when it is
    // not granted yet. viewModel.onReminderClick() runs right after the launch, without waiting
    // for the user's answer.
    CalendarScreen(
        state = state,
        onMonthShift = viewModel::onMonthShift,
        onToday = viewModel::onToday,
        onDaySelected = viewModel::onDaySelected,
        onReminderClick = {
            if (!state.reminderSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) permission.launch(Manifest.permission.POST_NOTIFICATIONS)
            viewModel.onReminderClick()
        },
        onPrayerClick = onPrayerClick,
        onFeastsClick = onFeastsClick,
        onScriptureClick = onScriptureClick,
    )
}

@Composable
fun CalendarScreen(
    state: CalendarUiState,
    onMonthShift: (Long) -> Unit,
    onToday: () -> Unit,
    onDaySelected: (LocalDate) -> Unit,
    onReminderClick: () -> Unit,
    onPrayerClick: (Long) -> Unit,
    onFeastsClick: () -> Unit,
    onScriptureClick: (ReadingRefs.Passage) -> Unit,
) {
    // Вкладка: оболочка по умолчанию (дуб); снизу оставлено место под нижнюю панель.
    val skin = LocalSkin.current
    Column(Modifier.fillMaxSize().backdrop(skin)) {
        CarvedHeader(title = "Календарь")
        // While isLoading is true only this placeholder is drawn. The grid, the feasts link and
        // the day card appear once loading is over.
        if (state.isLoading) {
            Text(
                "Загрузка…",
                Modifier.fillMaxWidth().padding(24.dp),
                color = skin.onSurfaceDim,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 14.dp, end = 14.dp, bottom = bottomBarSpace()),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The arrows send a month delta of -1 or +1 as a Long. Moving the shown month is
                // left to the view model.
                ArrowButton(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Предыдущий месяц") { onMonthShift(-1) }
                // OldStyle.monthUpper receives the month number (1–12), and the year is appended
                // after a space.
                Text(
                    "${OldStyle.monthUpper(state.month.monthValue)} ${state.month.year}",
                    Modifier.weight(1f),
                    color = skin.gold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
                ArrowButton(Icons.AutoMirrored.Filled.KeyboardArrowRight, "Следующий месяц") { onMonthShift(1) }
            }
            // The clip comes before clickable, so the press ripple follows the pill shape.
            Text(
                "Сегодня",
                Modifier.align(Alignment.CenterHorizontally).clip(RoundedCornerShape(50)).clickable(onClick = onToday)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                color = skin.gold,
                style = MaterialTheme.typography.labelMedium,
            )
            MonthGrid(state, onDaySelected)
            Text(
                "Праздники года",
                Modifier.align(Alignment.End).clickable(onClick = onFeastsClick).padding(vertical = 10.dp),
                color = skin.gold,
                style = MaterialTheme.typography.labelLarge,
            )
            // The card appears only when a day is selected. Whether it exists is taken from the
            // state, not from what the grid shows.
            state.selectedDay?.let { DayCard(it, state.reminderSet, onReminderClick, onPrayerClick, onScriptureClick) }
        }
    }
}

@Composable
private fun ArrowButton(icon: ImageVector, description: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(icon, contentDescription = description, tint = LocalSkin.current.gold) }
}

/**
 * The captions start on Monday, matching the lead-cell count computed in MonthGrid.
 */
private val WEEKDAYS = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")
@Composable
private fun MonthGrid(state: CalendarUiState, onDaySelected: (LocalDate) -> Unit) {
    val skin = LocalSkin.current
    Row {
        WEEKDAYS.forEach {
            Text(it, Modifier.weight(1f), color = skin.onSurfaceDim, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
        }
    }
    // Пустые клетки до первого числа: понедельник — первый день недели.
    val lead = state.month.atDay(1).dayOfWeek.value - 1
    // For example, in a month that starts on a Wednesday, dayOfWeek.value is 3 and lead is 2, so
    // two nulls precede day 1. A 31-day month then has 33 cells, which chunk into four full weeks
    // and a last week of 5.
    val cells = List(lead) { null } + (1..state.month.lengthOfMonth()).map { state.month.atDay(it) }
    cells.chunked(7).forEach { week ->
        Row {
            // getOrNull pads the short last week with empty boxes, so every row has seven
            // equal-weight cells and the columns stay aligned.
            for (i in 0 until 7) {
                val date = week.getOrNull(i)
                // aspectRatio(1f) makes each cell square, with its size following the column
                // width.
                Box(Modifier.weight(1f).aspectRatio(1f).padding(2.dp)) {
                    // A date missing from state.days still gets a cell, but with null info it is
                    // drawn in the plain colour and without a fasting dot.
                    if (date != null) DayCell(date, state.days[date], date == state.today, date == state.selected) { onDaySelected(date) }
                }
            }
        }
    }
}

@Composable
private fun DayCell(date: LocalDate, info: DayInfo?, today: Boolean, selected: Boolean, onClick: () -> Unit) {
    val skin = LocalSkin.current
    // A highlight in GREAT_KINDS is tested first and gets the accent colour, FEAST gets gold, and
    // anything else gets onSurface. That includes a null info or a null highlight.
    val color = when (info?.highlight) {
        in GREAT_KINDS -> skin.accent
        EventKind.FEAST -> skin.gold
        else -> skin.onSurface
    }
    val shape = RoundedCornerShape(3.dp)
    // Clipping before the background rounds both the fill and the ripple. A day that is both today
    // and selected shows the translucent gold fill and the gold border together.
    Column(
        Modifier
            .fillMaxSize()
            .clip(shape)
            .background(if (selected) skin.gold.copy(alpha = 0.25f) else skin.panel)
            .then(if (today) Modifier.border(1.5.dp, skin.gold, shape) else Modifier)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text("${date.dayOfMonth}", color = color, style = MaterialTheme.typography.bodyMedium)
        // Постный день отмечен точкой.
        if (info != null && info.fasting != FastingLevel.NONE) {
            // The dot sits under the day number because the column is centred on both axes.
            Box(Modifier.size(4.dp).background(skin.onSurfaceDim, CircleShape))
        }
    }
}

@Composable
private fun DayCard(
    day: DayInfo,
    reminderSet: Boolean,
    onReminderClick: () -> Unit,
    onPrayerClick: (Long) -> Unit,
    onScriptureClick: (ReadingRefs.Passage) -> Unit,
) {
    val skin = LocalSkin.current
    val principal = day.principal
    Column(Modifier.fillMaxWidth().background(skin.panel, RoundedCornerShape(3.dp)).padding(14.dp)) {
        Row {
            // The image appears only when feastIconId is set, and tapping it opens the prayer for
            // that id. A missing title becomes an empty string for both the description and the
            // title.
            day.feastIconId?.let { id ->
                val title = day.feastIconTitle ?: ""
                IconImage(
                    path = day.feastIconPath,
                    contentDescription = title,
                    title = title,
                    modifier = Modifier.size(72.dp, 96.dp).clip(RoundedCornerShape(3.dp)).clickable { onPrayerClick(id) },
                )
                Spacer(Modifier.width(12.dp))
            }
            Column(Modifier.weight(1f)) {
                Text(OldStyle.both(day.date), color = skin.gold, style = MaterialTheme.typography.labelMedium)
                // principal may be null. Then only the date and the fasting title are shown, and
                // the tabs below are left out.
                principal?.let { Text(it.titleRu, color = skin.onSurface, style = MaterialTheme.typography.titleMedium) }
                Text(day.fasting.title, color = skin.onSurfaceDim, style = MaterialTheme.typography.bodySmall)
            }
            // The icon and its spoken description switch on reminderSet. The click goes to the
            // handler passed in, which in CalendarRoute may request the permission first.
            IconButton(onClick = onReminderClick) {
                Icon(
                    if (reminderSet) Icons.Default.Notifications else Icons.Default.NotificationsNone,
                    contentDescription = if (reminderSet) "Напоминание установлено" else "Напомнить",
                    tint = skin.gold,
                )
            }
        }
        // DayTabs stays in the composition while successive days all have a principal, so its
        // saved tab carries over when the selection changes.
        if (principal != null) DayTabs(principal, onScriptureClick)
    }
}

@Composable
private fun DayTabs(principal: CalendarEvent, onScriptureClick: (ReadingRefs.Passage) -> Unit) {
    val skin = LocalSkin.current
    // rememberSaveable keeps the chosen tab across configuration changes. It has no key, so
    // picking another day does not reset it.
    var tab by rememberSaveable { mutableStateOf(DayTab.DESCRIPTION) }
    Row(Modifier.padding(vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The tabs appear in DayTab.entries order, and the active one is drawn in gold.
        DayTab.entries.forEach { t ->
            Text(
                t.title,
                Modifier.clickable { tab = t },
                color = if (t == tab) skin.gold else skin.onSurfaceDim,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
    val body = MaterialTheme.typography.bodyMedium
    when (tab) {
        DayTab.DESCRIPTION -> Text(principal.description, color = skin.onSurface, style = body)
        DayTab.READINGS -> {
            // A null readings string becomes an empty list through orEmpty. Each parsed line
            // carries an optional label and its passages.
            val lines = principal.readings?.let(ReadingRefs::parse).orEmpty()
            // With no lines only this notice is shown, because the loop below then draws nothing.
            if (lines.isEmpty()) Text("Чтений нет", color = skin.onSurfaceDim, style = body)
            lines.forEach { line ->
                line.label?.let { Text(it, Modifier.padding(top = 6.dp), color = skin.onSurfaceDim, style = MaterialTheme.typography.labelMedium) }
                // Each passage is its own clickable text and sends its Passage to
                // onScriptureClick.
                line.passages.forEach { p ->
                    Text(p.label, Modifier.clickable { onScriptureClick(p) }.padding(vertical = 4.dp), color = skin.gold, style = body)
                }
            }
        }
        // A null service falls back to a fixed notice instead of an empty tab.
        DayTab.SERVICE -> Text(principal.service ?: "Текста службы нет", color = skin.onSurface, style = body)
    }
}

/**
 * The when has no else branch, so adding a DayTab entry will not compile until it is given a title
 * here.
 */
private val DayTab.title: String
    get() = when (this) {
        DayTab.DESCRIPTION -> "Описание"
        DayTab.READINGS -> "Чтения"
        DayTab.SERVICE -> "Служба"
    }
