package r0

import app.util.logInfo
import kotlin.coroutines.CoroutineContext

/** Context arithmetic and the debug log. */
object c_2 {
    /** Logs [message]. */
    @JvmStatic
    fun P(message: Any?) = logInfo(message.toString())

    /** [a] plus [b]. */
    fun U(a: CoroutineContext, b: CoroutineContext): CoroutineContext = a + b
}
