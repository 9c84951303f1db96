package ru.nordelor.app.core.util

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Ночной режим созерцания: светлые или тёмные значки системных панелей ([lightBars]) и, при
 * [hideBars], скрытые панели. При выходе из композиции прежний вид возвращается.
 */
@Composable
fun NightMode(lightBars: Boolean, hideBars: Boolean) {
    val view = LocalView.current
    DisposableEffect(view, lightBars, hideBars) {
        val window = (view.context as? Activity)?.window ?: return@DisposableEffect onDispose { }
        val controller = WindowCompat.getInsetsController(window, view)
        val wasLight = controller.isAppearanceLightStatusBars
        controller.isAppearanceLightStatusBars = lightBars
        controller.isAppearanceLightNavigationBars = lightBars
        if (hideBars) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        onDispose {
            controller.isAppearanceLightStatusBars = wasLight
            controller.isAppearanceLightNavigationBars = wasLight
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
