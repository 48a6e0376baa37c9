/*
 * Exposes ComposeUiNode's node factory and property setters with the node receiver typed as Any,
 * so code can create and configure layout nodes without naming the node class; the file-level
 * suppressions allow reaching these members and making the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package uinode

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** `ComposeUiNode`'s constructor and setters, typed on the node as [Any]. */
object NodeSetters {
    /**
     * Each invocation creates a fresh node.
     */
    @JvmField val CONSTRUCTOR: () -> Any = ComposeUiNode.Constructor
    @JvmField val SET_MEASURE_POLICY: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    @JvmField val SET_LOCAL_MAP: Any.(CompositionLocalMap) -> Unit = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    @JvmField val SET_KEY_HASH: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    @JvmField val SET_MODIFIER: Any.(Modifier) -> Unit = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit
}
