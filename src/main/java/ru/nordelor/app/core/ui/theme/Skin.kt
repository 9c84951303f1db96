/*
 * Declares the raw colours and builds two skins from them. OakSkin is assembled from the oak and
 * shared constants, and AzureSkin copies it with a velvet backdrop, its own panel, border, accent
 * and dim text, so gold, onSurface and ink stay the same. Composables read the current skin
 * through LocalSkin, which falls back to OakSkin when no provider is above them. Skinned installs
 * a given skin for its content.
 */
package ru.nordelor.app.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// ── OAK ────────────────────────────────────────────────────────────────────
val OakTop = Color(0xFF2A1A0C)
val OakBottom = Color(0xFF140C05)
val OakPanel = Color(0xFF3A2412)

// ── AZURE ──────────────────────────────────────────────────────────────────
val AzureTop = Color(0xFF12264F)
val AzureBottom = Color(0xFF060D22)
val AzurePanel = Color(0xFF0E1E42)

// ── Shared palette ─────────────────────────────────────────────────────────
val Gold = Color(0xFFC9A227)
val GoldHighlight = Color(0xFFF0DCA0)
val GoldShadow = Color(0xFF7A5C14)
val Vermilion = Color(0xFFE34234)
val VermilionDeep = Color(0xFF9E2B20)
val Parchment = Color(0xFFF1E4C3)
val ParchmentDim = Color(0xFFB9A57C)
val Ruby = Color(0xFFC02020)
val Sapphire = Color(0xFF1B3E6F)
val Pearl = Color(0xFFEDE6D6)
val CandleCore = Color(0xFFFFF6D6)
val CandleWarm = Color(0xFFFFB259)
val CandleAmber = Color(0xFFE07A1F)
val CandleBlue = Color(0xFF6FA8FF)

/**
 * ink is not passed here, so it takes the onSurface value, Parchment, and AzureSkin's copy keeps
 * that same ink.
 */
val OakSkin = NordelorSkin(
    backdrop = Backdrop.WOOD,
    backdropTop = OakTop,
    backdropBottom = OakBottom,
    panel = OakPanel,
    panelBorder = GoldShadow,
    gold = Gold,
    goldHighlight = GoldHighlight,
    goldShadow = GoldShadow,
    accent = Vermilion,
    onSurface = Parchment,
    onSurfaceDim = ParchmentDim,
)

// AZURE: the oak skin over a velvet backdrop, keeping its gold and text colors.
val AzureSkin = OakSkin.copy(
    backdrop = Backdrop.VELVET,
    backdropTop = AzureTop,
    backdropBottom = AzureBottom,
    panel = AzurePanel,
    panelBorder = Color(0xFF8A6A16),
    accent = Color(0xFFC0392B),
    onSurfaceDim = Color(0xFF8FA2C4),
)

/**
 * Because this is a static local, providing a different skin recomposes the whole content under
 * the provider instead of only the places that read it.
 */
val LocalSkin = staticCompositionLocalOf { OakSkin }

/** Scope a block to a specific skin. */
@Composable
fun Skinned(skin: NordelorSkin, content: @Composable () -> Unit) {
    // When Skinned calls are nested, the innermost skin is the one its content sees.
    CompositionLocalProvider(LocalSkin provides skin, content = content)
}
