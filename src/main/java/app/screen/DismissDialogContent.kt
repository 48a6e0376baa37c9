package app.screen

import app.dialog.Dialogs

/**
 * Lambda object that redraws the dismissible dialog with its stored arguments; the composer may be
 * null here.
 */
class DismissDialogContent(
    @JvmField val cancelable: Boolean,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val modifier: a1.r_2,
    @JvmField val confirmButton: W.d_2,
    @JvmField val dismissButton: W.d_2,
    @JvmField val changed: Int
) : Function2<O.o?, Int, Unit> {
    override fun invoke(p1: O.o?, p2: Int) {
        Dialogs.dismissibleDialog(
            cancelable,
            onDismiss,
            modifier,
            confirmButton,
            dismissButton,
            p1,
            O.b_2.y(changed or 1)
        )
    }
}
