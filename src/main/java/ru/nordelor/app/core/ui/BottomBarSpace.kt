package ru.nordelor.app.core.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Vertical space a screen leaves for the bottom bar: the bar height, the
 * navigation bar inset and a gap.
 *
 * @param extra reserves room for a dock sitting above the bar.
 */
@Composable
fun bottomBarSpace(extra: Dp = 0.dp): Dp =
    BAR_HEIGHT + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + GAP + extra

/**
 * Example: with a 24dp navigation inset and no extra, screens reserve 88 + 24 + 16 = 128dp.
 */
private val BAR_HEIGHT = 88.dp
private val GAP = 16.dp
