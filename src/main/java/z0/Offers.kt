@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package z0

import androidx.compose.ui.node.ComposeUiNode

/** A layout node factory, typed on the node as [Any]. */
typealias NodeFactory = () -> Any

/** A layout node setter, typed on the node and value as [Any]. */
typealias NodeSetter = (Any, Any?) -> Unit

/** `ComposeUiNode`'s constructor ([factory]) and setters: [setModifier], [setLocals], [setMeasurePolicy], [setKeyHash]. */
object UiNodeSetters {
    /**
     * The same ComposeUiNode objects as NodeSetters, typed for callers that pass node and value as
     * Any.
     */
    @JvmField val factory: NodeFactory = ComposeUiNode.Constructor
    /**
     * Both casts are unchecked: a wrong node or value type throws ClassCastException only when the
     * setter runs.
     */
    @JvmField val setModifier: NodeSetter = ComposeUiNode.SetModifier as (Any, Any?) -> Unit
    @JvmField val setLocals: NodeSetter = ComposeUiNode.SetResolvedCompositionLocals as (Any, Any?) -> Unit
    @JvmField val setMeasurePolicy: NodeSetter = ComposeUiNode.SetMeasurePolicy as (Any, Any?) -> Unit
    @JvmField val setKeyHash: NodeSetter = ComposeUiNode.SetCompositeKeyHash as (Any, Any?) -> Unit
}
