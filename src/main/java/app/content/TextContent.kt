/*
 * Converts a string into bytes once, at construction, using the charset named by its content type,
 * and serves those bytes and their length as HTTP content.
 */
package app.content

import app.charsets.encodeToByteArray
import app.http.ContentType
import app.http.charset

class TextContent(
    val text: String,
    override val contentType: ContentType
) : HttpContent() {
    private val bytes: ByteArray

    override val contentLength: Long
        get() = bytes.size.toLong()

    init {
        // When the content type gives no charset, the text is encoded as UTF-8.
        val charset = contentType.charset() ?: Charsets.UTF_8
        bytes = if (charset == Charsets.UTF_8) text.encodeToByteArray() else {
            val encoder = charset.newEncoder()
            encoder.encodeToByteArray(text, 0, text.length)
        }
    }

    override fun bytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
