package util

import androidx.compose.ui.res.stringResource
import runtime.call

/** Text units and string resources for the lowered screens. */
object UiUtils {
    /** `TextUnit(value, type)` packed as the library packs it; [type] is the unit's packed type (`1 shl 32` sp, `2 shl 32` em). */
    @JvmStatic
    fun textUnit(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xffffffffL)

    /**
     * stringResource reads the composition's context, so this must run while [composer] is
     * composing.
     */
    @JvmStatic
    fun stringResource(id: Int, composer: androidx.compose.runtime.Composer): String = composer.call { stringResource(id) }
}
