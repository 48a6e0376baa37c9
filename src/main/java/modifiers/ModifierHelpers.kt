/*
 * Static wrappers for Modifier.clip and for reading an owner's default view model creation extras.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.runtime.Composer

/** `Modifier.clip(shape)` and the view model creation extras of an owner. */
object ModifierHelpers {
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * An owner that is not HasDefaultViewModelProviderFactory gets CreationExtras.Empty, which has
     * no entries. The composer is not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun defaultExtras(owner: ViewModelStoreOwner, composer: Composer): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
}
