package fontscale

/**
 * Converts font sizes between sp and dp using two paired lookup tables
 * of equal, nonzero length.
 */
internal class FontScaleConverter(private val fromSpValues: FloatArray,
                                  private val toDpValues: FloatArray
) : FontConverter{

    init {
        // Both tables must hold the same number of entries, since index i of one pairs with index
        // i of the other; an empty pair is rejected too, so interpolation always has at least one
        // point.
        require(!(fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()))
        {
            "Array lengths must match and be nonzero"
        }
    }

    /** Converts dp to sp using the precomputed conversions */
    override fun convertDpToSp(dp: Float): Float {
        // The tables are swapped relative to convertSpToDp, so the dp table serves as the lookup
        // keys here.
        return interpolate(dp, toDpValues, fromSpValues)
    }

    /** Converts sp to dp using the precomputed conversions */
    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    /**
     * Equality compares array contents rather than references, so two converters built from equal
     * copies of the tables are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        if (!toDpValues.contentEquals(other.toDpValues)) return false

        return true
    }

    /**
     * Built from the same content hashes that equals compares, so equal converters hash alike.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                "}"
    }
}
