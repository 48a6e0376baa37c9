package t

import androidx.compose.animation.core.RepeatMode

/** `RepeatMode`. */
typealias S_2 = RepeatMode
