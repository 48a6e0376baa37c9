package app.config

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * Points the app's fixed service hosts at another base URL, read from the system property
 * `nano.vpn.host` (for example `http://127.0.0.1:8080`); without it requests go where they say.
 */
object HostSetting {
    const val PROPERTY = "nano.vpn.host"

    val hosts = setOf("locations.example", "service.example", "www.speedtest.net")

    /** Moves [url] to the base URL when its host is one of [hosts]. */
    fun apply(url: URLBuilder) {
        // The property is read on every request, so a change applies to the next one.
        val base = System.getProperty(PROPERTY)?.let { Url(it) } ?: return
        // Hosts must match exactly; subdomains are left alone.
        if (url.host !in hosts) return
        url.protocol = base.protocol
        url.host = base.host
        url.port = base.port
    }

    /** The same for a URL string. */
    fun rewrite(url: String): String = URLBuilder(url).also { apply(it) }.buildString()
}

/** The client plugin that applies [HostSetting] to every request. */
val HostSettingPlugin = createClientPlugin("HostSetting") {
    onRequest { request, _ -> HostSetting.apply(request.url) }
}

/** Installs [HostSettingPlugin]. */
fun HttpClientConfig<*>.hostSetting() {
    install(HostSettingPlugin)
}
