/*
 * Turns tab and text callbacks into view model events. Kind 0 maps tab index 0 to ALLOW_BY_DEFAULT
 * and any other index to DISALLOW_BY_DEFAULT; other kinds send the string as a Search.
 */
package split.ui

import app.alretia.SplitMode

class TabSelectHandler(private val viewModel: SplitViewModel, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val mode = if (value as Int == 0) SplitMode.ALLOW_BY_DEFAULT else SplitMode.DISALLOW_BY_DEFAULT
                viewModel.sendIntent(ModeChanged(mode))
            }
            else -> {
                val s = value as String
                viewModel.sendIntent(Search(s))
            }
        }
    }
}
