package c4

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import kotlinx.io.Source

/** ktor's URLBuilder. */
typealias C_2 = URLBuilder

/** URL parsing helpers. */
object D_2 {
    /** Fills [builder] from [url] (takeFrom). */
    fun b(builder: URLBuilder, url: String): URLBuilder = builder.takeFrom(url)
}

/** The encoded path segments. */
var URLBuilder.h: List<String>
    get() = encodedPathSegments
    set(value) {
        encodedPathSegments = value
    }

/** The query parameters. */
val URLBuilder.i_2: ParametersBuilder
    get() = parameters

/** Appends a query parameter. */
fun ParametersBuilder.k(name: String, value: String) = append(name, value)

/** The URL as a string (buildString). */
fun URLBuilder.c(): String = buildString()

/** ktor's URL codec tables and byte loop (Codecs.kt). */
object c_2 {
    /** Letters and digits. */
    val b: Set<Char> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).toSet()

    /** Hex digits. */
    val c: Set<Char> = (('a'..'f') + ('A'..'F') + ('0'..'9')).toSet()

    /** The other characters a path segment keeps as they are. */
    val e: Set<Char> = setOf(':', '@', '!', '$', '&', '\'', '(', ')', '*', '+', ',', ';', '=', '-', '.', '_', '~')

    /** Calls [block] with each byte of [source]. */
    fun g(source: Source, block: (Byte) -> Unit) {
        while (!source.exhausted()) block(source.readByte())
    }
}

/** Codec byte sinks; kind 0 appends each byte percent-encoded (`%2F`) to [out]. */
class PercentEncoder(private val kind: Int, private val out: StringBuilder) : (Byte) -> Unit {
    override fun invoke(byte: Byte) {
        val code = byte.toInt() and 0xff
        out.append('%').append("0123456789ABCDEF"[code shr 4]).append("0123456789ABCDEF"[code and 0xf])
    }
}
