package U3

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig

/** ktor's HttpTimeout configuration. */
typealias I_2 = HttpTimeoutConfig

/** ktor's HttpTimeout: `d` is its engine capability, also the key the plugin is installed by. */
object M_2 {
    val d: HttpTimeoutCapability = HttpTimeoutCapability
}

/** Connect timeout in milliseconds. */
fun HttpTimeoutConfig.b(millis: Long) {
    connectTimeoutMillis = millis
}

/** Socket (read/write) timeout in milliseconds. */
fun HttpTimeoutConfig.c(millis: Long) {
    socketTimeoutMillis = millis
}

/** Installs HttpTimeout on a client config, configured by [configure]. */
fun HttpClientConfig<*>.a(plugin: HttpTimeoutCapability, configure: (HttpTimeoutConfig) -> Any?) {
    install(HttpTimeout) { configure(this) }
}
