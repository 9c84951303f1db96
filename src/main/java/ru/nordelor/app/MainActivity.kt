/*
 * Single activity that turns on edge-to-edge drawing and then sets NordelorApp as its Compose
 * content.
 */
package ru.nordelor.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies through the generated Hilt_MainActivity base it extends.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw edge-to-edge, behind the system bars.
        enableEdgeToEdge()
        setContent { NordelorApp() }
    }
}
