@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import runtime.call

/** The column measure policy of an arrangement and alignment, remembered in the composer. */
object r_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        composer.call { columnMeasurePolicy(arrangement, alignment) }
}

/** The row measure policy of an arrangement and alignment, remembered in the composer. */
object O_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        composer.call { rowMeasurePolicy(arrangement, alignment) }
}

/** `Spacer(modifier)`. */
object c_2 {
    @JvmStatic
    fun a(composer: androidx.compose.runtime.Composer, modifier: Modifier) {
        composer.call { Spacer(modifier) }
    }
}
