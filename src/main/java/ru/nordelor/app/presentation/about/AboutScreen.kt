/*
 * Shows a fixed, scrollable page that describes the app's features and credits the sources of its
 * Bible text, church map data and fonts. It holds no state and takes only a back callback, which
 * it passes to the header. All colours are read from the skin supplied inside the
 * Skinned(AzureSkin) wrapper.
 */
package ru.nordelor.app.presentation.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.nordelor.app.core.ui.CarvedHeader
import ru.nordelor.app.core.ui.backdrop
import ru.nordelor.app.core.ui.theme.AzureSkin
import ru.nordelor.app.core.ui.theme.LocalSkin
import ru.nordelor.app.core.ui.theme.Skinned

/** Что есть в приложении и чьи тексты, данные и шрифты в нём использованы. */
@Composable
fun AboutRoute(onBack: () -> Unit) {
    Skinned(AzureSkin) {
        // The skin is read inside Skinned rather than before it, so the colours below match what
        // that wrapper provides and not the surrounding default.
        val skin = LocalSkin.current
        Column(Modifier.fillMaxSize().backdrop(skin)) {
            CarvedHeader(title = "О приложении", onBack = onBack)
            // Only this inner column scrolls, so the header stays in place while the text moves.
            // The scroll state is remembered across recompositions.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 18.dp)) {
                Text(
                    "Молитвенный спутник на каждый день: иконы с молитвами и свечой перед образом, " +
                        "церковный календарь, Библия и Псалтирь, молитвослов.",
                    color = skin.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    "Можно добавлять свои молитвы и образы, записывать богослужения, находить храмы " +
                        "на карте и сохранять всё своё в резервную копию.",
                    color = skin.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(top = 12.dp),
                )
                // The gold caption splits the feature text from the credits. Its top padding of 24
                // dp is twice the 12 dp gap between the two paragraphs above.
                Text(
                    "ИСТОЧНИКИ",
                    color = skin.gold,
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(top = 24.dp, bottom = 6.dp),
                )
                // The 120 dp bottom padding adds empty room under the last credit line, so that
                // line can be scrolled up from the bottom edge.
                Text(
                    "Текст Библии — Синодальный перевод.\n" +
                        "Данные о храмах — © участники OpenStreetMap, лицензия ODbL.\n" +
                        "Шрифты — PT Serif (ParaType) и Old Standard.",
                    color = skin.onSurfaceDim,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(bottom = 120.dp),
                )
            }
        }
    }
}
