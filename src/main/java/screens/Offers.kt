/*
 * Reruns a screen composable on recomposition: the fields keep the arguments it was called with,
 * and invoke picks the screen by index, passing the changed flags with bit 1 set.
 */
package screens

/** Restart block of a screen, chosen by [index]: 3 reruns settingsScreen (the paywall). */
class ScreenRestart(
    private val onNavBack: () -> Unit,
    private val model: Any?,
    private val changed: Int,
    private val index: Int,
    @Suppress("unused") private val flag: Boolean,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /** Index 2: pageScreen(onNav, onNavBack). */
    constructor(onNav: (app.nav.Screen) -> Unit, changed: Int, index: Int, onNavBack: () -> Unit) :
        this(onNavBack, onNav, changed, index, false)

    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        // Any other index throws.
        when (index) {
            3 -> app.util.settingsScreen(
                onNavBack, model as settings.SettingsViewModel?, composer,
                runtime.RuntimeHelpers.updateChangedFlags(changed or 1),
            )
            // The secondary constructor stores onNav in the model slot, so index 2 casts model
            // back to that lambda.
            2 -> @Suppress("UNCHECKED_CAST") app.util.pageScreen(
                model as (app.nav.Screen) -> Unit, onNavBack, composer,
                runtime.RuntimeHelpers.updateChangedFlags(changed or 1),
            )
            else -> throw IllegalStateException("No restart block $index")
        }
    }
}
