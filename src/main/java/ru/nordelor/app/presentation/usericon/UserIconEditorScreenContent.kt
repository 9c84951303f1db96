/*
 * Runs the icon editor: the route collects the view model's state, closes itself once saved turns
 * true, and passes each field edit and action back to the view model. The content shows either a
 * decoded preview of a newly picked image or the stored image, a picker button for new icons only,
 * four text fields, any error and the action buttons. A picked image comes back from the system
 * picker as a uri, goes into the view model as a string, and the changed pickedUri restarts the
 * preview decode in UserIconPreviewProducer.
 */
package ru.nordelor.app.presentation.usericon

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.IconImage
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.bottomBarSpace
import ru.nordelor.app.core.ui.theme.LocalSkin

/**
 * The editor of the user's own icon. It is a tab route, so the bottom bar overlays it: it keeps the
 * default skin and leaves room for the bar. Saving or deleting sets saved, which closes it.
 */
@Composable
fun UserIconEditorRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: UserIconEditorViewModel = hiltViewModel(),
) {
    // The flow is collected only while the lifecycle is at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on saved, so the effect reruns only when the flag changes and onBack fires once when
    // it becomes true, not on every recomposition.
    LaunchedEffect(state.saved) { if (state.saved) onBack() }
    val skin = LocalSkin.current
    Column(modifier.fillMaxSize().backdrop(skin)) {
        CarvedHeader(title = if (state.isNew) "Новый образ" else "Правка образа", onBack = onBack)
        UserIconEditorScreenContent(
            state = state,
            // A cancelled picker gives null, which changes nothing.
            onImagePicked = { uri -> if (uri != null) viewModel.onImagePicked(uri.toString()) },
            onTitle = viewModel::onTitleChange,
            onDescription = viewModel::onDescriptionChange,
            onPrayerTitle = viewModel::onPrayerTitleChange,
            onPrayerText = viewModel::onPrayerTextChange,
            onSave = viewModel::save,
            onDelete = viewModel::delete,
        )
    }
}

@Composable
private fun UserIconEditorScreenContent(
    state: UserIconEditorUiState,
    onImagePicked: (Uri?) -> Unit,
    onTitle: (String) -> Unit,
    onDescription: (String) -> Unit,
    onPrayerTitle: (String) -> Unit,
    onPrayerText: (String) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    val skin = LocalSkin.current
    val context = LocalContext.current
    // GetContent hands back the chosen content uri, or null on cancel, straight to onImagePicked.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onImagePicked)
    // Decodes the picked image; with no picked uri it stays null and the stored image shows.
    val preview by produceState<ImageBitmap?>(null, state.pickedUri) {
        // The effect is keyed on pickedUri only, so a new pick cancels any running decode and
        // starts a new one, while text edits never restart it.
        UserIconPreviewProducer(state, context).invoke(this)
    }
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(horizontal = 18.dp),
    ) {
        // Both image branches share this frame, so swapping the stored image for the preview keeps
        // the same 260 dp box.
        val frame = Modifier.fillMaxWidth().height(260.dp).clip(RoundedCornerShape(3.dp))
        val picked = preview
        // Both checks are needed because preview stays null while decoding runs or after a failed
        // decode; in those cases the stored image is drawn instead.
        if (state.pickedUri != null && picked != null) {
            Image(picked, "Выбранное изображение", frame, contentScale = ContentScale.Crop)
        } else {
            IconImage(state.imagePath, "Изображение образа", state.title, frame)
        }
        // Only a new icon takes an image: an update keeps the stored one.
        if (state.isNew) {
            GoldButton("Выбрать изображение", Modifier.fillMaxWidth().padding(vertical = 10.dp)) { picker.launch("image/*") }
        }
        EditorField(state.title, onTitle, "Название")
        EditorField(state.description, onDescription, "Описание", lines = 3)
        EditorField(state.prayerTitle, onPrayerTitle, "Заголовок молитвы")
        EditorField(state.prayerText, onPrayerText, "Текст молитвы", lines = 8)
        // The error text appears only while the state holds one.
        state.error?.let {
            Text(it, color = skin.accent, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(bottom = 10.dp))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Delete is offered only for an icon that already exists.
            if (!state.isNew) GoldButton("Удалить", Modifier.weight(1f), onClick = onDelete)
            // The button is also disabled while isSaving is true, so a second tap cannot start
            // another save before the first ends.
            GoldButton("Сохранить", Modifier.weight(1f), enabled = state.canSave && !state.isSaving, onClick = onSave)
        }
        // This space keeps the last buttons above the bottom bar that overlays the tab.
        Spacer(Modifier.height(bottomBarSpace()))
    }
}

@Composable
private fun EditorField(value: String, onChange: (String) -> Unit, label: String, lines: Int = 1) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = lines == 1,
        minLines = lines,
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
    )
}

/**
 * Border and text both take the skin's gold, dimmed to 40% alpha when disabled, since the colours
 * are set here rather than left to the button's defaults.
 */
@Composable
private fun GoldButton(text: String, modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    val gold = LocalSkin.current.gold
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(3.dp),
        border = BorderStroke(1.dp, if (enabled) gold else gold.copy(alpha = 0.4f)),
    ) {
        Text(text, color = if (enabled) gold else gold.copy(alpha = 0.4f), style = MaterialTheme.typography.titleMedium)
    }
}
