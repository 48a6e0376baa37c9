package servers

import app.config.HostSetting
import app.config.hostSetting
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import localserver.LocalServer

/** A client configured like the app's (JSON, host setting), and the local server it reaches. */
fun testClient() = HttpClient(OkHttp) {
    // Unknown keys are ignored, so fields the models do not declare don't fail decoding.
    install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
    hostSetting()
}

/**
 * Port 0 lets the system pick a free port.
 */
fun startLocalServer(): LocalServer =
    LocalServer.start(0).also { System.setProperty(HostSetting.PROPERTY, it.baseUrl) }

fun LocalServer.close() {
    // Cleared before stopping, so no later client is pointed at a server that is gone.
    System.clearProperty(HostSetting.PROPERTY)
    stop()
}
