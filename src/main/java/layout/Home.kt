@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.Composer
import runtime.call

/** Column measure policy, remembered in the composer. */
object ColumnPolicies {
    /**
     * The arrangement spaces children down the height and the alignment places each one across the
     * width. [changed] is not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composer.call { columnMeasurePolicy(arrangement, alignment) }
}

/** Row measure policy, remembered in the composer. */
object RowPolicies {
    /**
     * The arrangement spaces children along the width and the alignment places each one
     * vertically. [changed] is not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composer.call { rowMeasurePolicy(arrangement, alignment) }
}

/** The column scope of a column's content (the library's `ColumnScopeInstance`). */
object ColumnScopeInstance : ColumnScope by androidx.compose.foundation.layout.ColumnScopeInstance {
    /**
     * Returns this object, so callers that read a static INSTANCE get the delegating scope.
     */
    val INSTANCE: ColumnScopeInstance
        get() = this

    /** `Modifier.weight(weight)` in [scope]. */
    @JvmStatic
    fun weight(scope: ColumnScope, modifier: Modifier, weight: Float): Modifier = with(scope) { modifier.weight(weight) }
}

/** The row scope of a row's content (the library's `RowScopeInstance`). */
object RowScopeInstance : RowScope by androidx.compose.foundation.layout.RowScopeInstance {
    /**
     * Returns this object, so callers that read a static INSTANCE get the delegating scope.
     */
    val INSTANCE: RowScopeInstance
        get() = this

    /** `Modifier.weight(1f)` in [scope]: the children given it share the row's width equally. */
    @JvmStatic
    fun equalWeight(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }
}
