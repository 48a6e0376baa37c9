/*
 * Implements a child snapshot that registers with its parent when created and, on apply, merges
 * its modified set, invalid and previous ids, and pinned handles into that parent under
 * SnapshotLock. The applied flag makes sure parent.childDisposed runs at most once, whether
 * dispose or apply comes first.
 */
package app.snapshot

class NestedSnapshot(id: Long, invalid: SnapshotState, stateObserver: Function1<Any?, Unit>?, changeObserver: Function1<Any?, Unit>?, val parent: MutableSnapshotBase) : MutableSnapshotBase(id, invalid, stateObserver, changeObserver) {
    var applied: Boolean = false

    init {
        parent.childCreated()
    }

    override fun dispose() {
        if (!disposed) {
            super.dispose()
            // After an apply, dispose returns here, so the parent's child count is not decremented
            // a second time.
            if (applied) return
            applied = true
            parent.childDisposed()
        }
    }

    override fun apply(): SnapshotApplyResult {
        val parentLocal = parent
        // If the parent is already applied or disposed, the result is Invalid and no state is
        // changed.
        if (parentLocal.wasApplied || parentLocal.disposed) {
            return SnapshotApplyResult.Invalid()
        }
        val modified = modifiedSet
        val id = snapshotId
        // Merge records are gathered outside the lock, against the parent's current id and invalid
        // set.
        val previous = if (modified != null) collectMergeRecords(parentLocal.currentId(), this, parentLocal.currentInvalid()) else null
        synchronized(SnapshotLock) {
            checkOpen(this)
            if (modified != null && modified.size != 0) {
                val result = applyChangesLocked(parentLocal.currentId(), modified, previous, parentLocal.currentInvalid())
                if (result != SnapshotApplyResult.Success) {
                    return result
                }
                val l = parentLocal.modifiedOrNull()
                if (l != null) {
                    l.addAll(modified)
                } else {
                    parentLocal.setModified(modified)
                    modifiedSet = null
                }
            } else {
                // With nothing modified, the snapshot is only closed.
                closeLocked()
            }
            // The parent moves forward only if it lags; for example, a parent at 5 with a child at
            // 7 advances.
            if (parentLocal.currentId() < id) {
                parentLocal.advance()
            }
            // Removing this id and its previous ids from the parent's invalid set makes the
            // child's writes visible to the parent.
            parentLocal.setInvalid(parentLocal.currentInvalid().clear(id).andNot(previousIds))
            parentLocal.recordPreviousId(id)
            val nestedChanges = pinHandle
            // The handle moves to the parent and is reset to -1 here, so this snapshot stops
            // owning it.
            pinHandle = -1
            if (nestedChanges >= 0) {
                val previousModified = parentLocal.pinnedHandles
                val newModified = previousModified.copyOf(previousModified.size + 1)
                val last = newModified.size - 1
                newModified[last] = nestedChanges
                parentLocal.pinnedHandles = newModified
            }
            val newInvalid = previousIds
            synchronized(SnapshotLock) {
                parentLocal.previousIds = parentLocal.previousIds.or(newInvalid)
                Unit
            }
            val handles = pinnedHandles
            if (handles.isNotEmpty()) {
                if (parentLocal.pinnedHandles.isNotEmpty()) {
                    val combined = parentLocal.pinnedHandles
                    val merged = combined.copyOf(combined.size + handles.size)
                    // The child's handles are placed after the parent's existing ones.
                    handles.copyInto(merged, destinationOffset = combined.size)
                    parentLocal.pinnedHandles = merged
                } else {
                    parentLocal.pinnedHandles = handles
                }
            }
        }
        wasApplied = true
        if (!applied) {
            applied = true
            parent.childDisposed()
        }
        return SnapshotApplyResult.Success
    }
}
