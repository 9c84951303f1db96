package ru.nordelor.app.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The visual skin: an immutable set of colors together with the [Backdrop]
 * kind it is drawn over.
 */
data class NordelorSkin(
    val backdrop: Backdrop,
    val backdropTop: Color,
    val backdropBottom: Color,
    val panel: Color,
    val panelBorder: Color,
    val gold: Color,
    val goldHighlight: Color,
    val goldShadow: Color,
    val accent: Color,
    val onSurface: Color,
    val onSurfaceDim: Color,
    /** Main reading text colour. */
    val ink: Color = onSurface,
)
