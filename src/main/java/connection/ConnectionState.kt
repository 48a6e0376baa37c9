package connection

/** What the tunnel reports to the connection's owner. */
enum class ConnectionState {
    CONNECTED,
    DISCONNECTED,
}

/** One traffic sample: time since connect, bytes received in all, and the current rates. */
data class TrafficSnapshot(
    val durationMillis: Long,
    val total: String,
    val download: String,
    val upload: String,
)

/**
 * The same type as app.vpn.ConnectionController, so a change to one is a change to both.
 */
typealias ConnectionController = app.vpn.ConnectionController
