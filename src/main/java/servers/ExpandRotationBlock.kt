/*
 * Turns a graphics layer 90 degrees when expanded and -90 degrees when collapsed.
 */
package servers

import androidx.compose.ui.graphics.GraphicsLayerScope

class ExpandRotationBlock(val expanded: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = if (expanded) 90.0f else -90.0f
    }
}
