package ru.nordelor.app

import androidx.compose.runtime.Composable
import ru.nordelor.app.core.ui.theme.NordelorTheme
import ru.nordelor.app.navigation.NordelorNavHost

/** The whole app: the theme around the navigation host. */
@Composable
fun NordelorApp() {
    NordelorTheme { NordelorNavHost() }
}
