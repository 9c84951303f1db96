/*
 * Builds the service-recordings screen. The route collects the view model's state and keeps the
 * platform work here: starting the recording service behind the microphone permission, sending it
 * pause, resume and stop actions, and running the system save dialog for export. It then hands
 * everything to a stateless screen that draws only from RecordingsUiState and reports taps through
 * lambdas. The recorder panel shows either an idle record button or a running timer with a level
 * bar, chosen by the recorder status. Each list row keeps its own two-tap delete confirmation, and
 * two helpers format playback speed and byte sizes.
 */
package ru.nordelor.app.presentation.recordings

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.goldFiligreeBorder
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned
import ru.nordelor.app.core.util.DeviceQuirks
import ru.nordelor.app.data.recording.RecordingService
import ru.nordelor.app.data.recording.RecordingStatus
import ru.nordelor.app.domain.Recording

/**
 * Pattern without an explicit locale, so the month name follows the device's default locale; e.g.
 * an instant at 14:07 on the fifth of March shows as day "5", the full month name, then "14:07".
 */
private val WHEN_FORMAT = DateTimeFormatter.ofPattern("d MMMM, HH:mm")

/** Подключение VM, сервиса и SAF-выгрузки. */
@Composable
fun RecordingsRoute(
    onBack: () -> Unit,
    viewModel: RecordingsViewModel = hiltViewModel(),
) {
    // Read through the delegate, so the callbacks below see the value current when they run, not
    // the one from when they were created.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Coroutines launched here are cancelled when the route leaves composition.
    val scope = rememberCoroutineScope()
    // Remembers which recording the pending save dialog belongs to, because the CreateDocument
    // launch only carries a suggested file name and its result only a URI.
    var exportId by remember { mutableStateOf<Long?>(null) }

    // Системное окно «Сохранить как»: результат приходит асинхронно.
    val export = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("audio/mp4"),
    ) { uri ->
        val id = exportId
        // Cleared before the check, so a dialog the user cancels (null uri) leaves no stale id for
        // the next result.
        exportId = null
        if (id != null && uri != null) {
            // Export runs only when both an id and a destination URI exist; the work is handed to
            // the view model with the context needed to write to that URI.
            scope.launch { viewModel.exportRecording(id, context, uri) }
        }
    }

    // Starts recording only on a grant; a denial does nothing and the panel stays idle.
    val permission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) {
            // Same start sequence as the direct path in onRecord: the view model's default title
            // and today's feast go to the service, then the view model is told recording began.
            // The two paths must stay alike.
            RecordingService.start(context, viewModel.defaultTitle(), state.feastToday)
            viewModel.onStarted()
        }
    }

    // Pause, resume and stop go straight to the service as actions. The screen shows the change
    // only when state.recorder reports a new status.
    RecordingsScreen(
        state = state,
        onRecord = {
            val granted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO,
            ) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                RecordingService.start(context, viewModel.defaultTitle(), state.feastToday)
                viewModel.onStarted()
            } else {
                // Without the permission, starting is deferred to the permission callback above.
                permission.launch(Manifest.permission.RECORD_AUDIO)
            }
        },
        onPause = { RecordingService.send(context, RecordingService.ACTION_PAUSE) },
        onResume = { RecordingService.send(context, RecordingService.ACTION_RESUME) },
        onStop = { RecordingService.send(context, RecordingService.ACTION_STOP) },
        onPlay = viewModel::onPlay,
        onSpeed = viewModel::onSpeed,
        onDelete = viewModel::onDelete,
        onExport = { recording ->
            exportId = recording.id
            export.launch("${recording.title}.m4a")
        },
        onHintShown = viewModel::onHintShown,
        onAutostart = { DeviceQuirks.openAutostart(context) },
        onBackgroundHintClosed = viewModel::onBackgroundHintClosed,
        onBack = onBack,
    )
}

/**
 * Stateless: everything drawn comes from state, and the only side effect is reporting that the
 * blessing hint was shown.
 */
@Composable
fun RecordingsScreen(
    state: RecordingsUiState,
    onRecord: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStop: () -> Unit,
    onPlay: (Long) -> Unit,
    onSpeed: () -> Unit,
    onDelete: (Long) -> Unit,
    onExport: (Recording) -> Unit,
    onHintShown: () -> Unit,
    onAutostart: () -> Unit,
    onBackgroundHintClosed: () -> Unit,
    onBack: () -> Unit,
) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        // Any status other than IDLE counts as an active session, so a paused recording still
        // shows the timer and the stop control.
        val recording = state.recorder.status != RecordingStatus.IDLE
        if (state.blessingHint) {
            // Keyed on Unit, so onHintShown fires once when the hint enters composition and not on
            // later recompositions. It fires again only if the hint leaves and returns.
            LaunchedEffect(Unit) { onHintShown() }
        }

        Column(modifier = Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = "Записи служб", onBack = onBack)

            if (state.blessingHint) {
                Text(
                    text = "Во многих храмах запись возможна только с благословения настоятеля.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 6.dp),
                    color = skin.gold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            if (state.backgroundHint) {
                BackgroundWarning(
                    onAutostart = onAutostart,
                    onClose = onBackgroundHintClosed,
                )
            }

            RecorderPanel(
                state = state,
                recording = recording,
                onRecord = onRecord,
                onPause = onPause,
                onResume = onResume,
                onStop = onStop,
            )

            // With no recordings, the totals line and the list are both replaced by a notice that
            // recordings live inside the app's own storage.
            if (state.items.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                    Text(
                        text = "Записей пока нет.\n" +
                            "Записи хранятся внутри приложения: при его " +
                            "удалении они пропадут, поэтому важное сохраняйте к себе.",
                        modifier = Modifier.padding(28.dp),
                        color = skin.onSurfaceDim,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // Shows the space used by all recordings next to the free space, both formatted by
                // megabytes.
                Text(
                    text = "Всего ${megabytes(state.totalBytes)}" +
                        " · свободно ${megabytes(state.freeBytes)}",
                    modifier = Modifier
                        .padding(start = 18.dp, top = 6.dp, bottom = 2.dp),
                    color = skin.onSurfaceDim,
                    style = MaterialTheme.typography.labelSmall,
                )

                // Extra bottom padding lets the last row scroll well clear of the screen's lower
                // edge.
                LazyColumn(
                    contentPadding = PaddingValues(start = 14.dp, top = 6.dp, end = 14.dp, bottom = 112.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keyed by recording id, so each row's remembered delete confirmation stays
                    // with its recording when items are removed or reordered.
                    items(items = state.items, key = { it.id }) { item ->
                        val playing = state.playingId == item.id
                        RecordingRow(
                            item = item,
                            playing = playing,
                            speed = state.playbackSpeed,
                            onPlay = { onPlay(item.id) },
                            onSpeed = onSpeed,
                            onDelete = { onDelete(item.id) },
                            onExport = { onExport(item) },
                        )
                    }
                }
            }
        }
    }
}

/** Объяснение про оболочки, которые останавливают приложения в фоне. */
@Composable
private fun BackgroundWarning(onAutostart: () -> Unit, onClose: () -> Unit) {
    val skin = LocalSkin.current
    // Modifier order matters: the outer padding makes the margin, background and border are drawn
    // inside it, and the last padding insets the content from the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 8.dp)
            .background(skin.panel, RoundedCornerShape(3.dp))
            .goldFiligreeBorder(1.5.dp, 12.dp)
            .padding(14.dp),
    ) {
        Text(
            text = "Чтобы длинная служба записалась целиком",
            color = skin.gold,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = "Ваша оболочка умеет останавливать приложения в фоне. Разрешите " +
                "приложению автозапуск и снимите ограничение батареи — иначе запись " +
                "может оборваться, когда экран погаснет.",
            color = skin.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Opens the device's autostart settings through DeviceQuirks. The other button only
            // asks the view model to close the hint.
            PanelButton("Открыть настройки", onAutostart)
            PanelButton("Понятно", onClose)
        }
    }
}

/** Пульт записи: таймер, индикатор уровня, кнопки. */
@Composable
private fun RecorderPanel(
    state: RecordingsUiState,
    recording: Boolean,
    onRecord: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStop: () -> Unit,
) {
    val skin = LocalSkin.current
    // Only PAUSED counts here; the caller decides whether a session is active at all.
    val paused = state.recorder.status == RecordingStatus.PAUSED

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .background(skin.panel, RoundedCornerShape(3.dp))
            .goldFiligreeBorder(1.5.dp, 14.dp)
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While a session is active the header is the elapsed time formatted by
        // RecordingService.clock; when idle it is a fixed gold label.
        Text(
            text = if (recording) RecordingService.clock(state.recorder.elapsedMs) else "Запись",
            color = if (recording) skin.onSurface else skin.gold,
            style = MaterialTheme.typography.headlineMedium,
        )

        if (recording) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = state.recorder.title,
                color = skin.onSurfaceDim,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.height(10.dp))
            // Уровень рисуем по сигналу; на паузе полоса пустеет.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(6.dp)
                    .clip(RoundedCornerShape(50))
                    .background(skin.backdropBottom),
            ) {
                // level is the fraction of the track to fill and is expected to be between 0 and
                // 1. E.g. level 0.5 fills half the track, which is 35% of the panel width because
                // the track takes 0.7 of it. Pausing forces 0.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(if (paused) 0f else state.recorder.level)
                        .height(6.dp)
                        .background(skin.gold),
                )
            }
        } else {
            Spacer(Modifier.height(4.dp))
            // When idle, today's feast is shown if there is one; when feastToday is null, free
            // space is shown instead.
            val hint = state.feastToday?.let { "Сегодня: $it" }
                ?: "Свободно ${megabytes(state.freeBytes)}"
            Text(
                text = hint,
                color = skin.onSurfaceDim,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        Spacer(Modifier.height(14.dp))

        // Idle shows one round record button. An active session shows a pause-or-resume toggle and
        // a stop button instead.
        if (!recording) {
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(skin.accent)
                    .clickable(onClick = onRecord),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "●",
                    color = skin.onSurface,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                PanelButton(
                    label = if (paused) "Продолжить" else "Пауза",
                    onClick = { if (paused) onResume() else onPause() },
                )
                PanelButton("Остановить", onStop)
            }
        }
    }
}

/**
 * Clip comes before background and clickable, so both the fill and the touch ripple are rounded.
 * The padding after clickable makes the whole padded pill tappable.
 */
@Composable
private fun PanelButton(label: String, onClick: () -> Unit) {
    val skin = LocalSkin.current
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(skin.backdropTop)
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        color = skin.gold,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** Один ряд записи. Удаление — двухшаговое. */
@Composable
private fun RecordingRow(
    item: Recording,
    playing: Boolean,
    speed: Float,
    onPlay: () -> Unit,
    onSpeed: () -> Unit,
    onDelete: () -> Unit,
    onExport: () -> Unit,
) {
    val skin = LocalSkin.current
    // Keyed on the id, so the confirmation resets if this row slot is reused for another
    // recording. It stays armed until the delete happens or the row leaves composition.
    var confirming by remember(item.id) { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(skin.panel, RoundedCornerShape(3.dp))
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(if (playing) skin.accent else skin.backdropTop)
                    .clickable(onClick = onPlay),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = if (playing) "■" else "▶",
                    color = skin.gold,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = skin.onSurface,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Start time in the device's time zone, duration and size, joined with " · ". E.g.
                // WHEN_FORMAT's output, then the clock text, then "12 МБ".
                val info = buildList {
                    add(
                        Instant.ofEpochMilli(item.startedAt)
                            .atZone(ZoneId.systemDefault())
                            .format(WHEN_FORMAT),
                    )
                    add(RecordingService.clock(item.durationMs))
                    add(megabytes(item.sizeBytes))
                }.joinToString(" · ")
                Text(
                    text = info,
                    color = skin.onSurfaceDim,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The speed chip appears only on the row that is playing. Its tap passes no id, since
            // speed applies to the current playback.
            if (playing) {
                RowAction(label = "${speedLabel(speed)}×", onClick = onSpeed)
            }
            RowAction(label = "Сохранить к себе", onClick = onExport)
            RowAction(
                label = if (confirming) "Удалить?" else "Удалить",
                onClick = { if (confirming) onDelete() else confirming = true },
            )
        }
    }
}

@Composable
private fun RowAction(label: String, onClick: () -> Unit) {
    val skin = LocalSkin.current
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(skin.backdropTop)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = skin.gold,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * Exact float matching: 1f gives "1" and 1.25f gives "1,25" (comma decimal). Every other value is
 * shown as "1,5".
 */
private fun speedLabel(speed: Float): String = when (speed) {
    1f -> "1"
    1.25f -> "1,25"
    else -> "1,5"
}

/**
 * Binary units: 1_073_741_824 is 2^30 and 1_048_576 is 2^20. Gigabytes keep one decimal, formatted
 * with the default locale's separator. Megabytes and kilobytes use integer division, which
 * truncates. E.g. 1_572_864 bytes (1.5 MiB) shows "1 МБ", and anything under 1024 bytes, including
 * negative values, shows as kilobytes, e.g. "0 КБ".
 */
private fun megabytes(bytes: Long): String = when {
    bytes >= 1_073_741_824 -> "%.1f ГБ".format(bytes / 1_073_741_824.0)
    bytes >= 1_048_576 -> "%d МБ".format(bytes / 1_048_576)
    else -> "%d КБ".format(bytes / 1024)
}
