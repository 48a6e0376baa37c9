package k6

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * The value [configure] returns is ignored; only its changes to the builder count.
 */
object Formats {
    /** A Json format built by [configure]. */
    fun json(configure: (JsonBuilder) -> Any?): Json = Json { configure(this) }
}
