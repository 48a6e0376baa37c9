package app.screen

import app.dialog.Dialogs

/**
 * Lambda object that draws one alert dialog: it holds every argument and passes them on unchanged
 * each time the composer invokes it.
 */
class AlertDialogContent(
    @JvmField val cancelable: Boolean,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val onCancel: () -> Unit,
    @JvmField val modifier: a1.r_2,
    @JvmField val confirmButton: W.d_2,
    @JvmField val dismissButton: W.d_2,
    @JvmField val icon: W.d_2,
    @JvmField val changed: Int
) : Function2<O.o, Int, Unit> {
    override fun invoke(p1: O.o, p2: Int) {
        Dialogs.alertDialog(
            cancelable,
            title,
            content,
            onCancel,
            modifier,
            confirmButton,
            dismissButton,
            icon,
            p1,
            O.b_2.y(changed or 1)
        )
    }
}
