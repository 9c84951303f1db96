package ru.nordelor.app.core.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Positions are proportions of width/height. */
data class GemSpec(val xFraction: Float, val yFraction: Float, val radius: Dp, val color: Color)
