/*
 * Holds an ImageVector with its config flags as one cache value whose equality and hash depend on
 * both fields together.
 */
package image.cache

import androidx.compose.ui.graphics.vector.ImageVector

public class ImageVectorEntry(
    public val imageVector: ImageVector,
    public val configFlags: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorEntry) return false

        if (imageVector != other.imageVector) return false
        if (configFlags != other.configFlags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageVector.hashCode()
        // Mixes the flags into the vector's hash with the usual 31 multiplier, so entries
        // differing only in flags usually hash apart.
        result = 31 * result + configFlags.hashCode()
        return result
    }

    override fun toString(): String =
        "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
}
