package a0

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier

/** An alignment by horizontal and vertical bias. */
typealias h_2 = BiasAlignment

/** `Modifier.then(other)`. */
fun Modifier.e(other: Modifier): Modifier = then(other)
