package app.speedtest

import app.coroutines.Continuation
import kotlin.jvm.internal.Ref

class SpeedTestContinuation(
    val owner: SpeedTestController,
    completion: Continuation?
): Continuation(completion) {
    var spilled: Any? = null
    var bestPing: Ref.IntRef? = null
    var result: Any? = null
    var label: Int = 0

    final override fun invokeSuspend(o: Any?): Any? {
        result = o
        // Setting the sign bit marks this frame as resumed, so findBestServer continues from label
        // instead of starting over.
        label = label or Int.MIN_VALUE
        // The suspend function is called with this frame as its continuation, as compiled code does.
        @Suppress("UNCHECKED_CAST")
        return (SpeedTestController::findBestServer as (SpeedTestController, kotlin.coroutines.Continuation<Any?>) -> Any?)(owner, this)
    }
}
