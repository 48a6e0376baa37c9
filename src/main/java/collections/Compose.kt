package collections

/** `Array.toList()`. */
object ArrayUtils {
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = array.toList()
}
