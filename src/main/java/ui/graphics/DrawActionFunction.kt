/*
 * Draw lambda chosen by kind: kind 0 draws nothing, and any other kind calls
 * DrawingScope.drawDefault with fixed arguments. emptyDraw and shadowDraw are shared instances.
 */
package ui.graphics

import drawing.DrawingScope

import render.ColorPalette

import kotlin.jvm.internal.Lambda

class DrawActionFunction(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (DrawingScope) -> Unit {
    override fun invoke(d: DrawingScope) {
        when (kind) {
            // draws nothing
            0 -> {
            }

            else -> DrawingScope.drawDefault(0.0f, 126, ColorPalette.fallbackColor, 0L, d)
        }
    }

    companion object {
        val emptyDraw = DrawActionFunction(1, 0)
        val shadowDraw = DrawActionFunction(1, 1)
    }
}
