package serverinfo

import kotlinx.serialization.Serializable

/**
 * A catalogue entry; the JSON "type" field names the kind (only "outline" so far).
 */
@Serializable
sealed class VpnServerInfo {
    /** The entry's id under the name its readers use (`OutlineVpnServerInfo.id`). */
    val serverId: Int
        get() = (this as OutlineVpnServerInfo).id
}
