/*
 * Builds a tint colour filter from a packed colour and a blend mode chosen by its position in a
 * fixed list.
 */
package graphics

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

/** `ColorFilter.tint(color, blendMode)`; the blend mode is given by its index (5 is `SrcIn`). */
fun TintFilter(color: Long, blendMode: Int): ColorFilter =
    ColorFilter.tint(Color(color.toULong()), BLEND_MODES[blendMode])

/**
 * Holds 15 modes, so only indexes 0 to 14 resolve; any other index makes the lookup throw
 * IndexOutOfBoundsException.
 */
private val BLEND_MODES = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
    BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
    BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen,
)
