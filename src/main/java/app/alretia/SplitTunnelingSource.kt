package app.alretia

/**
 * Source of the split-tunnelling setting applied when the tunnel starts.
 */
interface SplitTunnelingSource {
    /**
     * It suspends, so callers need a coroutine and implementations may read storage.
     */
    suspend fun getSplitTunnelingInfo(): SplitTunnelingInfo
}
