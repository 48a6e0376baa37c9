/*
 * Exposes Kotlin's endsWith with the suffix first, for static calls.
 */
package strings

/** `text.endsWith(suffix)`. */
object StringOps {
    @JvmStatic
    fun endsWith(suffix: String, text: CharSequence): Boolean = text.endsWith(suffix)
}
