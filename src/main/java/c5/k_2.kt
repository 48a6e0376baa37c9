package c5

/** kotlin.text's string functions under the lowered names their callers use; [defaults] is the lowering's mask of defaulted arguments. */
object k_2 {
    @JvmStatic
    fun M0(text: CharSequence, delimiters: Array<String>, limit: Int, defaults: Int): List<String> =
        text.split(*delimiters, limit = limit)

    @JvmStatic
    fun H0(text: String, delimiter: String): String = text.substringAfter(delimiter)

    @JvmStatic
    fun T0(text: String, delimiter: String): String = text.substringBefore(delimiter)

    @JvmStatic
    fun L0(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
}
