package U3

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig

/** Installs HttpTimeout on a client config, configured by [configure]. */
fun HttpClientConfig<*>.installTimeout(plugin: HttpTimeoutCapability, configure: (HttpTimeoutConfig) -> Any?) {
    // The plugin argument is not used; HttpTimeout is installed whatever is passed.
    install(HttpTimeout) { configure(this) }
}
