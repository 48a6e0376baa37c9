package k5

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.StringFormat

object u_2 {
    /** Registers [format] for [contentType] on a content negotiation config. */
    fun p(config: Configuration, contentType: ContentType, format: StringFormat) = config.serialization(contentType, format)
}
