package c5

import java.nio.charset.Charset

/** Charsets; [a] is UTF-8. */
object a_2 {
    val a: Charset = Charsets.UTF_8
}
