package ru.nordelor.app.presentation.temples

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.nordelor.app.R

/**
 * Иконка маркера храма (ic_temple_marker) размером 24dp, без подкраски.
 */
@Composable
fun templeMarkerIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_temple_marker),
        contentDescription = "Ближайшие храмы",
        modifier = Modifier.size(24.dp),
        tint = Color.Unspecified,
    )
}
