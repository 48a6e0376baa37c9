// Stand-in for the Outline client's tunnel AIDL types (not served on Maven Central): the tunnel's
// id, display name and its transport config (YAML), as the app hands them to VpnTunnelService.
package tunnel

class TunnelConfig {
    var id: String? = null
    var name: String? = null
    var transportConfig: String? = null
}

/** Why a tunnel did not start. */
class TunnelError(val reason: String) {
    override fun toString() = "TunnelError($reason)"
}
