package ui.unit

typealias Density = androidx.compose.ui.unit.Density
/**
 * packedValue puts width 3, height 5 as 0x0000_0003_0000_0005; the mask keeps a negative height
 * from spilling into the width bits.
 */
typealias IntSize = androidx.compose.ui.unit.IntSize

/** `toDp()` of a pixel count, as the dp value. */
fun Density.pxToDpValue(px: Int): Float = with(this) { px.toDp().value }

/** Width in the high 32 bits, height in the low 32 bits. */
val IntSize.packedValue: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
