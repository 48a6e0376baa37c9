package k5

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.StringFormat
import runtime.call

object u_2 {
    /** Registers [format] for [contentType] on a content negotiation config. */
    fun p(config: Configuration, contentType: ContentType, format: StringFormat) = config.serialization(contentType, format)

    /** `Canvas(modifier, onDraw)`. */
    @Suppress("UNUSED_PARAMETER")
    fun b(modifier: androidx.compose.ui.Modifier, onDraw: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call { androidx.compose.foundation.Canvas(modifier) { onDraw(this) } }
    }
}
