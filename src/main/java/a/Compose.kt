package a

import runtime.call

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** View-tree saved-state owner of a view: [findSavedStateOwner] reads it, [setSavedStateOwner] sets it. */
object SharedHelpers {
    @JvmStatic
    fun findSavedStateOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    @JvmStatic
    fun setSavedStateOwner(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)

    /** The string of resource [id] (`getString`). */
    @JvmStatic
    fun getString(id: Int, composer: androidx.compose.runtime.Composer): String = app.ui.util2.getString(id, composer)

    /** A card that runs [onClick] when tapped, with [content] inside. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun card(
        onClick: () -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean?, colors: Any?,
        content: (androidx.compose.runtime.Composer, Int) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = composer.call {
        // content gets the card's current composer and changed 0. The enabled and colors arguments
        // are not used.
        androidx.compose.material3.Card(onClick, modifier ?: androidx.compose.ui.Modifier) { content(androidx.compose.runtime.currentComposer, 0) }
    }
}
