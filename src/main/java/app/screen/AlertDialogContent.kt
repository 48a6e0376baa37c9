/*
 * Holds every argument of one Dialogs.alertDialog call and repeats that call when invoked with a
 * composer, so the dialog can be recomposed with the same values.
 */
package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import runtime.RuntimeHelpers
import app.dialog.Dialogs

class AlertDialogContent(
    @JvmField val cancelable: Boolean,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val onCancel: () -> Unit,
    @JvmField val modifier: a1.r_2,
    @JvmField val confirmButton: ComposableLambda,
    @JvmField val dismissButton: ComposableLambda,
    @JvmField val icon: ComposableLambda,
    @JvmField val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is unused; changed or 1 sets the lowest bit before
        // updateChangedFlags, e.g. a stored 0 becomes 1.
        Dialogs.alertDialog(
            cancelable,
            title,
            content,
            onCancel,
            modifier,
            confirmButton,
            dismissButton,
            icon,
            composer,
            RuntimeHelpers.updateChangedFlags(changed or 1)
        )
    }
}
