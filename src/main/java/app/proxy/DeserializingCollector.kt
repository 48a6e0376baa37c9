package app.proxy

import io.ktor.utils.io.I_2
import java.nio.charset.Charset
import l5.h_2
import p4.j_2
import q4.k_2

/**
 * A collector that emits downstream, in place of each value, what that value's a or b method
 * returns for charset, typeInfo and body.
 */
class DeserializingCollector(
    val downstream: h_2,
    val charset: Charset,
    val typeInfo: io.ktor.util.reflect.TypeInfo,
    val body: I_2,
    val variant: Int
) : h_2 {
    // The variant selects which converter type the emitted value is read as
    override suspend fun b(value: Any?) {
        when (variant) {
            // A variant other than 0 falls through to the second converter, and an unexpected
            // value type throws on the cast.
            0 -> downstream.b((value as j_2).a(charset, typeInfo, body))
            else -> downstream.b((value as k_2).b(charset, typeInfo, body))
        }
    }
}
