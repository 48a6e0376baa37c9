package k5

import io.ktor.utils.io.charsets.encode
import java.nio.charset.CharsetEncoder
import kotlinx.io.Source

/** ktor's charset helpers. */
object p_2 {
    /** Encodes [input] from [fromIndex] to [toIndex] into bytes. */
    fun i(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): Source =
        encoder.encode(input, fromIndex, toIndex)
}
