@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package S3

import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.util.AttributeKey

/** ktor's engine keys: [capabilities] holds the capabilities set on a request. */
object EngineKeys {
    /**
     * This key is internal to ktor and is reached only through the file's suppressions.
     */
    val capabilities: AttributeKey<MutableMap<HttpClientEngineCapability<*>, Any>> = ENGINE_CAPABILITIES_KEY
}
