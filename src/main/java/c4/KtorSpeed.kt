package c4

import kotlinx.io.Source

/** ktor's URL codec tables and byte loop (Codecs.kt). */
object UrlCodec {
    /** Letters and digits. */
    val alphanumerics: Set<Char> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).toSet()

    /** Hex digits. */
    val hexDigits: Set<Char> = (('a'..'f') + ('A'..'F') + ('0'..'9')).toSet()

    /** The other characters a path segment keeps as they are. */
    val pathPartChars: Set<Char> = setOf(':', '@', '!', '$', '&', '\'', '(', ')', '*', '+', ',', ';', '=', '-', '.', '_', '~')

    /** Calls [block] with each byte of [source]. */
    fun forEachByte(source: Source, block: (Byte) -> Unit) {
        // Reads until the source is exhausted, so the source is used up afterwards; an empty
        // source never calls [block].
        while (!source.exhausted()) block(source.readByte())
    }
}

/** Codec byte sinks; kind 0 appends each byte percent-encoded (`%2F`) to [out]. */
class PercentEncoder(private val kind: Int, private val out: StringBuilder) : (Byte) -> Unit {
    override fun invoke(byte: Byte) {
        // Masking gives 0..255, so negative bytes encode unsigned: byte -1 gives 255 and is
        // written %FF, while 0x2F is written %2F.
        val code = byte.toInt() and 0xff
        out.append('%').append("0123456789ABCDEF"[code shr 4]).append("0123456789ABCDEF"[code and 0xf])
    }
}
