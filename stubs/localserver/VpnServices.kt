// Stands in for the VPN services the app calls: the server catalogue, the remote credentials
// endpoint and the Outline access-key service.
package localserver

import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Catalogue at /main/locations_new.json, remote credentials at /credentials (POST, `server`
 * query), access keys at /outlineAccessKey (POST JSON with subscriptionId, purchaseToken,
 * serverAddress).
 */
object VpnServices {
    const val CATALOGUE = "/main/locations_new.json"
    const val CREDENTIALS = "/credentials"
    const val ACCESS_KEY = "/outlineAccessKey"

    /** The port of the shadowsocks endpoint written into every key. */
    const val SS_PORT = 8388

    /** The addresses of the free servers, where a VPN endpoint answers in a run. */
    val freeAddresses: List<String>
        get() = entries.filter { !it.paid }.map { it.ip }

    private class Entry(val id: Int, val paid: Boolean, val country: String, val city: String, val ip: String)

    // Each server sits on its own loopback address so pings get real answers. Free servers carry the
    // Outline key the app's tunnel takes; paid ones get theirs from the access-key service.
    private val entries = listOf(
        Entry(1, false, "DE", "Frankfurt", "127.0.0.1"),
        Entry(2, false, "NL", "Amsterdam", "127.0.0.2"),
        Entry(3, false, "FR", "Paris", "127.0.0.3"),
        Entry(4, true, "US", "New York", "127.0.0.4"),
        Entry(5, true, "US", "Dallas", "127.0.0.5"),
        Entry(6, true, "GB", "London", "127.0.0.6"),
    )

    fun register(server: LocalServer) {
        server.handle(CATALOGUE) { request ->
            if (request.method != "GET") Response.text("GET only", 405) else Response.json(catalogue().toString())
        }
        server.handle(CREDENTIALS) { request ->
            val id = request.query["server"]
            when {
                request.method != "POST" -> Response.text("POST only", 405)
                id == null || entries.none { it.id.toString() == id } -> Response.text("Unknown server", 404)
                else -> Response.json(buildJsonObject {
                    put("user", "user$id")
                    put("password", secret("remote", id))
                }.toString())
            }
        }
        server.handle(ACCESS_KEY) { request ->
            val body = runCatching { Json.parseToJsonElement(request.text) as JsonObject }.getOrNull()
            fun field(name: String) = body?.get(name)?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
            val subscriptionId = field("subscriptionId")
            val purchaseToken = field("purchaseToken")
            val serverAddress = field("serverAddress")
            when {
                request.method != "POST" -> Response.text("POST only", 405)
                subscriptionId == null || purchaseToken == null ->
                    Response.json("""{"error":"subscription required"}""", 403)
                serverAddress == null || entries.none { it.ip == serverAddress } ->
                    Response.json("""{"error":"unknown server"}""", 404)
                else -> Response.json(buildJsonObject {
                    put("accessKey", accessKey(serverAddress, secret(subscriptionId, purchaseToken, serverAddress)))
                }.toString())
            }
        }
    }

    /** `ss://<base64(cipher:secret)>@<host>:<port>/?outline=1`, the form the app parses. */
    fun accessKey(host: String, secret: String): String {
        val userInfo = Base64.getEncoder().encodeToString("chacha20-ietf-poly1305:$secret".toByteArray())
        return "ss://$userInfo@$host:$SS_PORT/?outline=1"
    }

    private fun secret(vararg parts: String): String =
        MessageDigest.getInstance("SHA-256").digest(parts.joinToString("|").toByteArray())
            .joinToString("") { "%02x".format(it) }.take(16)

    private fun catalogue() = buildJsonArray {
        for (entry in entries) add(buildJsonObject {
            put("type", "outline")
            put("id", entry.id)
            put("paid", entry.paid)
            put("country", entry.country)
            put("city", entry.city)
            put("ip", entry.ip)
            putJsonObject("credentials") {
                put("type", if (entry.paid) "empty" else "outline")
                if (!entry.paid) put("key", accessKey(entry.ip, secret("free", entry.id.toString())))
            }
        })
    }
}
