/*
 * Stores the arguments of one Dialogs.dismissibleDialog call and repeats that call with them
 * whenever it is invoked.
 */
package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import runtime.RuntimeHelpers
import app.dialog.Dialogs

class DismissDialogContent(
    @JvmField val cancelable: Boolean,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val modifier: a1.r_2,
    @JvmField val confirmButton: ComposableLambda,
    @JvmField val dismissButton: ComposableLambda,
    @JvmField val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The composer may be null and is passed through as is; force is ignored and changed gets
        // its lowest bit set.
        Dialogs.dismissibleDialog(
            cancelable,
            onDismiss,
            modifier,
            confirmButton,
            dismissButton,
            composer,
            RuntimeHelpers.updateChangedFlags(changed or 1)
        )
    }
}
