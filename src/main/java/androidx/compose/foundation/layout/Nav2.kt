@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The box scope ([a]). */
object b_2 {
    @JvmField
    val a: BoxScope = BoxScopeInstance
}

/** `BoxScope.align`: [modifier] aligned by [alignment] in the box. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
