/*
 * Immutable value holding a session id, a Long timestamp and a map of extra custom keys.
 */
package app.serialization

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any>,
)
