package runtime

import androidx.compose.runtime.CompositionLocalMap

/** `changed(Int)`. */
fun Composer.changedInt(value: Int): Boolean = changed(value)

/** `currentCompositionLocalMap`. */
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** `defaultsInvalid`. */
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid
