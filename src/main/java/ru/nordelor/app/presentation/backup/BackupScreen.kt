/*
 * Shows the backup screen, where the user saves app data to a zip file or restores it from one.
 * BackupRoute reads the view model's state and passes its export and import_ methods to
 * BackupScreen as callbacks. BackupScreen opens the system document pickers and hands the chosen
 * URI to those callbacks as a string. While state.busy is set, both buttons are disabled, and
 * state.message appears below them in a colour chosen by state.failed.
 */
package ru.nordelor.app.presentation.backup

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.LocalDate
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.goldFiligreeBorder
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned

/**
 * Резервная копия как обычный zip-файл: пользователь сам выбирает, куда его сохранить
 * и откуда восстановить.
 */
@Composable
fun BackupRoute(onBack: () -> Unit, viewModel: BackupViewModel = hiltViewModel()) {
    // The state is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    BackupScreen(
        state = state,
        onExport = viewModel::export,
        onImport = viewModel::import_,
        onBack = onBack,
    )
}

@Composable
fun BackupScreen(state: BackupUiState, onExport: (String) -> Unit, onImport: (String) -> Unit, onBack: () -> Unit) {
    Skinned(AzureSkin) {
        val skin = LocalSkin.current
        // Both launchers are registered on every composition before any click uses them. A
        // cancelled picker returns a null uri, so export runs only when the user has chosen where
        // to save.
        val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
            if (uri != null) onExport(uri.toString())
        }
        // OpenDocument takes an array of MIME types, and the result is handled the same way: a
        // null uri skips the import.
        val openLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) onImport(uri.toString())
        }

        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = "Резервная копия", onBack = onBack)

            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp)) {
                Text(
                    "Свои образы, свои молитвы, избранное и время горения свечей хранятся внутри приложения " +
                        "и исчезнут вместе с ним. Копия сохраняется обычным zip-файлом: его можно перенести " +
                        "на другой телефон или положить в облако.",
                    color = skin.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(Modifier.height(20.dp))
                // Both buttons are disabled while state.busy is true, so a second export or import
                // cannot start before the first one reports back.
                BackupButton(
                    text = "Сохранить копию",
                    enabled = !state.busy,
                    onClick = { saveLauncher.launch("nordelor-${LocalDate.now()}.zip") },
                )
                Spacer(Modifier.height(12.dp))
                BackupButton(
                    text = "Восстановить из копии",
                    enabled = !state.busy,
                    onClick = { openLauncher.launch(arrayOf("application/zip", "*/*")) },
                )

                // When message is null, neither the spacer nor the text is shown. A failed result
                // uses the accent colour, and a success uses gold.
                state.message?.let {
                    Spacer(Modifier.height(18.dp))
                    Text(it, color = if (state.failed) skin.accent else skin.gold, style = MaterialTheme.typography.bodyMedium)
                }

                Spacer(Modifier.height(18.dp))
                Text(
                    "Восстановление добавляет данные к тем, что уже есть, и ничего не удаляет. " +
                        "Поэтому один и тот же файл, применённый дважды, создаст вторые копии записей.",
                    color = skin.onSurfaceDim,
                    style = MaterialTheme.typography.bodySmall,
                )

                Spacer(Modifier.height(120.dp))
            }
        }
    }
}

/**
 * This is a full-width panel button. When disabled, its border and text are drawn at 0.4 alpha and
 * clicks are ignored.
 */
@Composable
private fun BackupButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    val skin = LocalSkin.current
    val shape = RoundedCornerShape(3.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(skin.panel)
            .goldFiligreeBorder(1.5.dp, 12.dp, if (enabled) 1f else 0.4f)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (enabled) skin.gold else skin.gold.copy(alpha = 0.4f),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
