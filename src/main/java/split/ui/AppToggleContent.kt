/*
 * Holds the arguments of one app toggle so that recomposition can call ActionButton again with the
 * same values and the composer it is handed.
 */
package split.ui

import androidx.compose.runtime.Composer
import runtime.RuntimeHelpers.updateChangedFlags
import androidx.compose.ui.Modifier
import app.alretia.SplitAppInfo
import app.ui.util.ActionButton

/** Re-invokes the app row with the captured arguments on recomposition. */
class AppToggleContent(
    val app: SplitAppInfo,
    val checked: Boolean,
    val enabled: Boolean,
    val onCheckedChange: Function1<Boolean, Unit>,
    val modifier: Modifier,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed flags come from a fixed value passed through updateChangedFlags, not from
        // invoke's own changed argument.
        ActionButton(
            app,
            checked,
            enabled,
            onCheckedChange,
            modifier,
            composer,
            updateChangedFlags(24577)
        )
    }
}
