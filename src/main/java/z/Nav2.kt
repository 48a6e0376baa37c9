@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** A composed modifier factory; [kind] 3 is `statusBarsPadding()`. */
class ComposedModifier(arity: Int, private val kind: Int) : (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int): Modifier =
        modifier.statusBarsPadding()
}

/** A box's measure policy ([d]). */
object o {
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
