package state

import androidx.compose.runtime.saveable.SaverScope

/** `Saver(save, restore)` built from compiled lambdas; [index] names the saver class and is not read. */
@Suppress("UNUSED_PARAMETER")
fun Saver(index: Int, save: (SaverScope, Any?) -> Any?, restore: (Any?) -> Any?): androidx.compose.runtime.saveable.Saver<Any, Any> =
    androidx.compose.runtime.saveable.Saver(save = { save(this, it) }, restore = { restore(it) })
