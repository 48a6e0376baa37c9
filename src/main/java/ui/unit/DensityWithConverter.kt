/*
 * Supplies density and font scale, delegating sp and px conversion to a FontConverter. toPx fails
 * its check with IllegalStateException for any unit other than Sp.
 */
package ui.unit

import fontscale.FontConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontConverter,
) : Density {
    override fun toSp(px: Float) =
        converter.convertToSp(px).sp

    override fun toPx(sp: TextUnit): Float {
        check(sp.type == TextUnitType.Sp) {
            "Only Sp can convert to Px"
        }
        return converter.convertToPx(sp.value)
    }
}
