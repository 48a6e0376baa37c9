@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package S3

import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes

/** ktor's engine keys: `a` holds the capabilities set on a request. */
object h_2 {
    val a: AttributeKey<MutableMap<HttpClientEngineCapability<*>, Any>> = ENGINE_CAPABILITIES_KEY
}

/** The attribute under [key], put there by [block] when absent. */
fun <T : Any> Attributes.a(key: AttributeKey<T>, block: () -> T): T = computeIfAbsent(key, block)
