package app.navigation

/**
 * The ad-block reconnect note's buttons: [kind] 0 (the note's button) and 1 (dismissing it) both
 * tell [model] the note was dismissed.
 */
class ViewModelAction(private val model: ScreenViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Any other kind throws, so a new button needs its own branch here.
            0, 1 -> model.sendIntent(ScreenEvent.LoadingDismissed)
            else -> throw IllegalStateException("No action $kind")
        }
    }
}
