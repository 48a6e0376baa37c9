package common

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import runtime.call

/** Composables of the screens as plain functions of a composer. */
object Composables {
    /**
     * Runs stringResource inside [composer], so it must be called during composition.
     */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = composer.call { stringResource(id) }
}
