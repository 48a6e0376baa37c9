/*
 * With id 0, passes the value to each handler in SnapshotHandlers in order while holding
 * SnapshotLock. Id 1 ignores the value. GLOBAL_OBSERVER and APPLY_OBSERVER are the shared
 * instances for these two ids.
 */
package app.snapshot

import kotlin.jvm.internal.Lambda

class SnapshotObserver(arity: Int, val id: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> synchronized(SnapshotLock) {
                val node = SnapshotHandlers
                var offset = 0
                while (offset < node.size) {
                    node[offset].invoke(p1)
                    offset++
                }
            }
            1 -> {}
        }
    }

    companion object {
        @JvmField
        val GLOBAL_OBSERVER: SnapshotObserver
        @JvmField
        val APPLY_OBSERVER: SnapshotObserver
        init {
            GLOBAL_OBSERVER = SnapshotObserver(1, 0)
            APPLY_OBSERVER = SnapshotObserver(1, 1)
        }
    }
}
