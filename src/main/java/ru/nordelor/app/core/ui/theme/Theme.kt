/*
 * Sets up the Material3 base with a dark colour scheme built from the oak constants, tight corner
 * radii and NordelorTypography. The scheme is fixed to oak and does not follow LocalSkin, so plain
 * M3 components keep oak colours even under AzureSkin.
 */
package ru.nordelor.app.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Material3 dark scheme carrying the oak palette for plain M3 components.
private val NordelorColorScheme =
    darkColorScheme(
        primary = Gold,
        onPrimary = OakBottom,
        secondary = Vermilion,
        background = OakBottom,
        onBackground = Parchment,
        surface = OakPanel,
        onSurface = Parchment,
        surfaceVariant = OakTop,
        outline = GoldShadow,
    )

/** Material base wrapping everything; the visual skin lives in [LocalSkin]. */
@Composable
fun NordelorTheme(content: @Composable () -> Unit) {
    // Only the extraSmall, small and medium shapes are set here, so large and extraLarge keep
    // Material's defaults.
    MaterialTheme(
        colorScheme = NordelorColorScheme,
        shapes =
            Shapes(
                extraSmall = RoundedCornerShape(2.dp),
                small = RoundedCornerShape(3.dp),
                medium = RoundedCornerShape(4.dp),
            ),
        typography = NordelorTypography,
        content = content,
    )
}
