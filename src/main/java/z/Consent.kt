@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padding values of a content box. */
typealias K_2 = PaddingValues

/** `PaddingValues(start, top, end, bottom)` in dp. */
fun K_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** The column scope ([a]) and its `Modifier.weight(weight)` ([a] of three arguments). */
object t_2 {
    @JvmField val a: ColumnScope = ColumnScopeInstance

    @JvmStatic
    fun a(scope: ColumnScope, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }
}
