package V3

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

/** ktor's ContentNegotiation configuration. */
typealias b_2 = ContentNegotiationConfig

object g_2 {
    /** The ContentNegotiation plugin. */
    val c = ContentNegotiation
}

/** Installs ContentNegotiation on a client config, configured by [configure]. */
fun HttpClientConfig<*>.a(plugin: ClientPlugin<ContentNegotiationConfig>, configure: (ContentNegotiationConfig) -> Any?) {
    install(plugin) { configure(this) }
}
