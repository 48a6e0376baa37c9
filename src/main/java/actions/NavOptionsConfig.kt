package actions

import androidx.navigation.NavOptionsBuilder
import app.analytics.ConfigBlock

/**
 * Navigation options built by [ConfigBlock] of the same [kind] (22 pops `agreement`, 24
 * `premium_start`, 28 `splash`, each inclusively).
 */
class NavOptionsConfig(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        val options = v1.PopUpToOptions()
        // ConfigBlock sets the pop-up target first; only then are the options copied into
        // [builder].
        ConfigBlock(kind).invoke(options)
        options.applyTo(builder)
    }
}
