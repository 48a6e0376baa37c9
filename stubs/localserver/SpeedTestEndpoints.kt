// Stands in for the speed-test servers: speedtest.net's server list (`/speedtest-servers-static.php`,
// reached through app.config.HostSetting) and one download server on this same local server, which
// answers the latency check at its `upload.php` URL and sends random bytes from
// `/speedtest/download?size=N` (N capped at MAX_DOWNLOAD bytes).
package localserver

import kotlin.random.Random

/** The speed-test paths of the [LocalServer]. */
object SpeedTestEndpoints {
    const val SERVER_LIST = "/speedtest-servers-static.php"
    const val LATENCY = "/speedtest/upload.php"
    const val DOWNLOAD = "/speedtest/download"
    const val MAX_DOWNLOAD = 4_000_000

    fun register(server: LocalServer) {
        server.handle(SERVER_LIST) {
            Response(200, "application/xml; charset=utf-8", serverList(listOf(server.baseUrl)).toByteArray())
        }
        server.handle(LATENCY) { Response.text("size=0") }
        server.handle(DOWNLOAD) { request ->
            val size = request.query["size"]?.toLongOrNull()?.coerceIn(0, MAX_DOWNLOAD.toLong())?.toInt() ?: MAX_DOWNLOAD
            Response.bytes(Random.nextBytes(size))
        }
    }

    /** The server list XML with one download server at each of [baseUrls] (`http://host:port`). */
    fun serverList(baseUrls: List<String>): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n")
        baseUrls.forEachIndexed { index, base ->
            val host = base.substringAfter("://")
            append("<server url=\"$base$LATENCY\" lat=\"0\" lon=\"0\" name=\"Local ${index + 1}\" ")
            append("country=\"Local\" cc=\"LO\" sponsor=\"Local\" id=\"${index + 1}\" host=\"$host\" />\n")
        }
        append("</servers>\n</settings>\n")
    }
}
