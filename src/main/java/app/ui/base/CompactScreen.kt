package app.ui.base

import androidx.compose.runtime.staticCompositionLocalOf

/** True on short screens, where the speed test drops its banner to give the gauge room. */
val LocalIsCompactScreen = staticCompositionLocalOf { false }
