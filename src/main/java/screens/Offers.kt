package screens

/** Restart block of a screen, chosen by [index]: 3 reruns settingsScreen (the paywall). */
class ScreenRestart(
    private val onNavBack: () -> Unit,
    private val model: Any?,
    private val changed: Int,
    private val index: Int,
    @Suppress("unused") private val flag: Boolean,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        when (index) {
            3 -> app.util.settingsScreen(
                onNavBack, model as settings.SettingsViewModel?, composer,
                runtime.RuntimeHelpers.updateChangedFlags(changed or 1),
            )
            else -> throw IllegalStateException("No restart block $index")
        }
    }
}
