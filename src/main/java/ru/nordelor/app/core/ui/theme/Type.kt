package ru.nordelor.app.core.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.nordelor.app.R

// ──────────────────────────────────────────────────────────────────────────
// Three font families:
//   • Ustav     (устав)          — block majuscule for titles and labels.
//   • Poluustav (полуустав)      — rounder script for body text.
//   • Display                    — display face for the largest headers.
// ──────────────────────────────────────────────────────────────────────────

/** Display face for the largest headers. */
val DisplayFamily =
    FontFamily(
        Font(R.font.ruslan_display, FontWeight.Normal),
    )

/** Устав — block majuscule: titles, section heads, labels. */
val UstavFamily =
    FontFamily(
        Font(R.font.old_standard, FontWeight.Normal),
        Font(R.font.old_standard_bold, FontWeight.Bold),
        Font(R.font.old_standard_italic, FontWeight.Normal, FontStyle.Italic),
    )

/** Полуустав — rounder text script for body text. */
val PoluustavFamily =
    FontFamily(
        Font(R.font.pt_serif, FontWeight.Normal),
        Font(R.font.pt_serif_bold, FontWeight.Bold),
        Font(R.font.pt_serif_italic, FontWeight.Normal, FontStyle.Italic),
    )

/**
 * Display and Устав carry headings and labels; Полуустав carries body text.
 * Styles not set here keep Material's defaults.
 */
val NordelorTypography =
    Typography(
        // Largest headers, in the display face.
        displayLarge =
            TextStyle(
                fontSize = 34.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = DisplayFamily,
                letterSpacing = 1.2.sp,
                lineHeight = 44.sp,
            ),
        // Headlines: bold Устав.
        headlineMedium =
            TextStyle(
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = UstavFamily,
                letterSpacing = 0.3.sp,
                lineHeight = 32.sp,
            ),
        // Titles: regular Устав.
        titleMedium =
            TextStyle(
                fontSize = 18.sp,
                fontFamily = UstavFamily,
                letterSpacing = 0.2.sp,
                lineHeight = 24.sp,
            ),
        // Long reading in Полуустав.
        bodyLarge =
            TextStyle(
                fontSize = 18.sp,
                fontFamily = PoluustavFamily,
                letterSpacing = 0.1.sp,
                lineHeight = 30.sp,
            ),
        // Default running text.
        bodyMedium =
            TextStyle(
                fontSize = 16.sp,
                fontFamily = PoluustavFamily,
                lineHeight = 24.sp,
            ),
        // Smaller text: captions and secondary lines.
        bodySmall =
            TextStyle(
                fontSize = 14.sp,
                fontFamily = PoluustavFamily,
                lineHeight = 20.sp,
            ),
        // Small labels in spaced Устав.
        labelSmall =
            TextStyle(
                fontSize = 12.sp,
                fontFamily = UstavFamily,
                letterSpacing = 0.8.sp,
            ),
    )
