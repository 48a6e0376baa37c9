package app.ui.util

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import runtime.call

/**
 * activity-compose's BackHandler (lowered in UiHelpers.kt) under the name the screens call: on when
 * [enabled], or always when [defaults] bit 1 marks it defaulted.
 */
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) = composer.call {
    // With bit 1 of defaults set, enabled is ignored and the handler is on.
    BackHandler(if (defaults and 1 != 0) true else enabled, onBack)
}
