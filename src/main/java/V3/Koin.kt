package V3

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

/** Installs ContentNegotiation on a client config, configured by [configure]. */
fun HttpClientConfig<*>.installContentNegotiation(plugin: ClientPlugin<ContentNegotiationConfig>, configure: (ContentNegotiationConfig) -> Any?) {
    // configure's return value is dropped; only its changes to the config take effect.
    install(plugin) { configure(this) }
}
