@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The box scope ([instance]). */
object BoxScopes {
    /**
     * BoxScopeInstance is internal to Compose; the file's suppressions let it be read here.
     */
    @JvmField
    val instance: BoxScope = BoxScopeInstance
}

/** `BoxScope.align`: [modifier] aligned by [alignment] in the box. */
fun BoxScope.alignModifier(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
