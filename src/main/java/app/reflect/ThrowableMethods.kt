package app.reflect

import java.lang.reflect.Method

/**
 * Looks up Throwable.addSuppressed once, by reflection, when the object is first used.
 */
object ThrowableMethods {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        // obtain a list of all methods published by java.lang.Throwable class
        var throwableMethods = Throwable::class.java.methods
        var addSuppressed: Method? = null
        for (i in throwableMethods.indices) {
            val method = throwableMethods[i]

            // find method with name "addSuppressed"
            if (method.name == "addSuppressed") {
                val parameters = method.parameterTypes
                // the only argument of addSuppressed should be java.lang.Throwable
                if (parameters.size == 1 && parameters[0] == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }
        // Null when no public addSuppressed(Throwable) method exists, so callers must check before
        // invoking.
        addSuppressedMethod = addSuppressed

        // The result of this scan is never stored, so it has no effect beyond the loop itself.
        for (i in throwableMethods.indices) {
            // find method with name "getSuppressed"
            if ("getSuppressed" == throwableMethods[i].name) {
                break
            }
        }
    }
}
