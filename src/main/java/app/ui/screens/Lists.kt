package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.util.SectionHeader
import nano.vpn.fast.free.secure.R
import runtime.call

/** Item content of the split list that reads the screen state; kind 2 is the other apps' header. */
class ScreenStateContent(val state: MutableState<*>, val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Always shows the other-apps header, whatever the scope or changed flags hold.
        composer.call { SectionHeader(stringResource(R.string.split_other_apps)) }
    }
}
