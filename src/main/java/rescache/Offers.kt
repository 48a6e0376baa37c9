@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package rescache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

/** A resource that could not be loaded. */
class AppException(message: String, cause: Throwable) : IllegalArgumentException(message, cause)

/** Resolved `TypedValue`s by resource id, shared by a composition (`LocalResourceIdCache`). */
class ResourceIdCache {
    val map = IdMap()

    /** Open-addressed by scan: [insertIndex] gives the slot of a key, adding one when it is new. */
    class IdMap {
        // Keys and values grow together, doubling from 8; index i of both arrays always belongs to
        // one entry.
        var keys = IntArray(8)
        var values = arrayOfNulls<Any?>(8)
        private var size = 0

        fun get(key: Int): Any? {
            // This is a linear scan of the first size entries. A missing key returns null, the
            // same as a stored null.
            for (i in 0 until size) if (keys[i] == key) return values[i]
            return null
        }

        fun insertIndex(key: Int): Int {
            for (i in 0 until size) if (keys[i] == key) return i
            // When the arrays are full, both double before the new key is written. The value at
            // the returned index stays null until the caller fills it.
            if (size == keys.size) {
                keys = keys.copyOf(size * 2)
                values = values.copyOf(size * 2)
            }
            keys[size] = key
            return size++
        }
    }
}

/** Loaded vector images by theme, held weakly (`LocalImageVectorCache`). */
class VectorCache {
    /**
     * Entries are weak references, so a cleared reference must be treated as a miss.
     */
    val map = HashMap<VectorKey, WeakReference<VectorEntry>>()
}

/** The theme a vector was loaded for. */
data class VectorKey(val theme: Resources.Theme)

/** A loaded vector image. */
class VectorEntry(val vector: ImageVector)

/** Loads the vector image at the parser's start tag (the library's `loadVectorResourceInner`). */
fun loadVectorEntry(theme: Resources.Theme, resources: Resources, parser: android.content.res.XmlResourceParser, changingConfigurations: Int): VectorEntry =
    VectorEntry(androidx.compose.ui.res.loadVectorResourceInner(theme, resources, parser, changingConfigurations).imageVector)
