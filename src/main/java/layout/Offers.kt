/*
 * Gives callers that pass plain values and a composer entry points into Compose layout: named
 * arrangements, box, column and row measure policies, an empty box, a spacer and padding values in
 * dp. The visibility suppression lets it call measure-policy builders the library keeps internal.
 * A caller gets a policy here and hands it to a layout, which uses it to measure and place the
 * children; the composer-taking functions run their library call through call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import runtime.call

/** The arrangements the screens name. */
object Arrangements {
    /**
     * Top stacks children from the top edge with no gap; its type limits it to columns.
     */
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    /**
     * Center works both ways, so it can be handed to a row or a column.
     */
    @JvmField val center: Arrangement.HorizontalOrVertical = Arrangement.Center
    /**
     * Start follows layout direction: left in left-to-right, right in right-to-left.
     */
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
}

/** Box measure policy and an empty box. */
object Boxes {
    /**
     * With propagateMinConstraints true the box's minimum size is passed on to its content; with
     * false the content may be smaller.
     */
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /**
     * changed is taken but not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun box(modifier: Modifier, composer: Composer, changed: Int) {
        // A Box with no content takes only the size its modifier gives it.
        composer.call { Box(modifier) }
    }
}

/** Column measure policy, remembered in the composer. */
object Columns {
    /**
     * Builds the same policy as ColumnPolicies.measurePolicy from the same arguments; changed is
     * not read.
     */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composer.call { columnMeasurePolicy(arrangement, alignment) }
}

/** Row measure policy, remembered in the composer. */
object Rows {
    /**
     * Builds the same policy as RowPolicies.measurePolicy from the same arguments; changed is not
     * read.
     */
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composer.call { rowMeasurePolicy(arrangement, alignment) }
}

/** `Spacer(modifier)`. */
object Spacers {
    /**
     * The composer comes first here, unlike box, where it follows the modifier.
     */
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) {
        // Spacer draws nothing; its size comes only from the modifier, such as a height or width.
        composer.call { Spacer(modifier) }
    }
}

/** `WindowInsetsSides` as their packed value. */
class InsetSides(val value: Int, val kind: Int)

/** `PaddingValues(start, top, end, bottom)` in dp. */
fun Padding(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
