package k6

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object a0_2 {
    /** A Json format built by [configure]. */
    fun b(configure: (JsonBuilder) -> Any?): Json = Json { configure(this) }
}
