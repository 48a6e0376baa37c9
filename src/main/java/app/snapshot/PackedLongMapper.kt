/*
 * For id 0, allocates a new snapshot id under SnapshotLock and wraps the given state in an
 * ObservedSnapshot. Any other id rewrites only the low half of a PackedIntPair.
 */
package app.snapshot

import kotlin.jvm.internal.Lambda

class PackedLongMapper(val id: Int, val transform: Function1<Any?, Any?>) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (id) {
            0 -> {
                val first = p1 as SnapshotState
                val l = synchronized(SnapshotLock) {
                    SnapshotIdCounter++
                }
                return ObservedSnapshot(l, first, transform)
            }
            else -> {
                // Keeps the high 32 bits and maps the low 32 bits through the transform.
                val packed = (p1 as PackedIntPair).packedValue
                val low = (packed and 0xFFFFFFFFL).toInt()
                val mapped = (transform.invoke(low) as Number).toInt()
                // For example, packed 0x00000002_00000005 with a transform that adds 1 gives
                // 0x00000002_00000006, and the masking stops a negative result from changing the
                // high half.
                return PackedIntPair((packed shr 32).toInt().toLong() shl 32 or (mapped.toLong() and 0xFFFFFFFFL))
            }
        }
    }
}
