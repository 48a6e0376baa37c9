/*
 * Serializable server entry whose serial name selects this class when a VpnServerInfo is decoded
 * polymorphically.
 */
package serverinfo

import credentials.VpnCredentials
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("outline")
data class OutlineVpnServerInfo(
    val id: Int,
    val paid: Boolean,
    val country: String,
    val city: String,
    val ip: String,
    val credentials: VpnCredentials
) : VpnServerInfo()
