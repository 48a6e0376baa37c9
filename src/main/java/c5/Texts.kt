package c5

/** kotlin.text's `split` for Java callers. */
object Texts {
    /**
     * Adjacent delimiters, or a delimiter at either end, give empty strings in the result.
     */
    @JvmStatic
    fun split(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
}
