package app.proxy

import io.ktor.utils.io.I_2
import java.nio.charset.Charset
import l5.h_2
import p4.j_2
import q4.k_2

class b_2(
    val j: h_2,
    val k: Charset,
    val l: x4.a_2,
    val m: I_2,
    val i: Int
) : h_2 {
    // The variant selects which converter type the emitted value is read as
    override suspend fun b(value: Any?) {
        when (i) {
            // A variant other than 0 falls through to the second converter, and an unexpected
            // value type throws on the cast.
            0 -> j.b((value as j_2).a(k, l, m))
            else -> j.b((value as k_2).b(k, l, m))
        }
    }
}
