package P3

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig

/** ktor's HttpClient factory. */
object j_2 {
    /** HttpClient(block) with the engine found on the classpath. */
    fun a(block: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(block)
}
