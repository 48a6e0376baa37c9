package guards

/** `require` failure with the given message. */
object Guards {
    /**
     * Declared to return Nothing because it always throws, so code after a call never runs.
     */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
