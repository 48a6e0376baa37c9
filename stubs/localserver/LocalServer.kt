// Stands in for the app's remote services (catalogue, credentials, speed test servers) on this
// machine. Start it with LocalServer.start(port) (port 0 picks a free one) or run main, then point
// the app at it with -Dnano.vpn.host=<baseUrl> (see app.config.HostSetting).
package localserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One request as a handler sees it. */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    val text: String get() = String(body, Charsets.UTF_8)
}

/** What a handler answers. */
class Response(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(text: String, status: Int = 200) = Response(status, "application/json", text.toByteArray())
        fun text(text: String, status: Int = 200) = Response(status, "text/plain; charset=utf-8", text.toByteArray())
        fun bytes(body: ByteArray, contentType: String = "application/octet-stream") = Response(200, contentType, body)
    }
}

/**
 * A small HTTP server on 127.0.0.1 that answers each path with the handler registered for it by
 * [handle]; unknown paths get 404. [start] registers the VPN services of [VpnServices].
 */
class LocalServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    private val handlers = ConcurrentHashMap<String, (Request) -> Response>()

    /** Every request received, oldest first. */
    val requests = CopyOnWriteArrayList<Request>()

    val port: Int get() = http.address.port

    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Answers requests to [path] (exact match, query excluded) with [handler]. */
    fun handle(path: String, handler: (Request) -> Response) {
        handlers[path] = handler
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    private fun dispatch(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate { pair ->
            val parts = pair.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        } ?: emptyMap()
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val request = Request(exchange.requestMethod, uri.path, query, headers, exchange.requestBody.readBytes())
        requests.add(request)
        val response = try {
            handlers[uri.path]?.invoke(request) ?: Response.text("No handler for ${uri.path}", 404)
        } catch (e: Exception) {
            Response.text("Handler failed: $e", 500)
        }
        exchange.responseHeaders.set("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.use { it.write(response.body) }
    }

    companion object {
        fun start(port: Int = 0): LocalServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "local-server").apply { isDaemon = true } }
            val server = LocalServer(http, pool)
            http.createContext("/") { server.dispatch(it) }
            http.executor = pool
            VpnServices.register(server)
            SpeedTestEndpoints.register(server)
            http.start()
            return server
        }

        /** Serves until the process is stopped: `main [port]` (default 8080). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Local services on ${server.baseUrl}; run the app with -D${"nano.vpn.host"}=${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
