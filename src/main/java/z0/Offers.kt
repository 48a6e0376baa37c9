@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package z0

import androidx.compose.ui.node.ComposeUiNode

/** A layout node factory, typed on the node as [Any]. */
typealias z_2 = () -> Any

/** A layout node setter, typed on the node and value as [Any]. */
typealias h_2 = (Any, Any?) -> Unit

/** `ComposeUiNode`'s constructor ([b]) and setters: [c] modifier, [d] locals, [e] measure policy, [f] key hash. */
object i {
    @JvmField val b: z_2 = ComposeUiNode.Constructor
    @JvmField val c: h_2 = ComposeUiNode.SetModifier as (Any, Any?) -> Unit
    @JvmField val d: h_2 = ComposeUiNode.SetResolvedCompositionLocals as (Any, Any?) -> Unit
    @JvmField val e: h_2 = ComposeUiNode.SetMeasurePolicy as (Any, Any?) -> Unit
    @JvmField val f: h_2 = ComposeUiNode.SetCompositeKeyHash as (Any, Any?) -> Unit
}
