package app.speedtest

import kotlin.coroutines.Continuation as CoroutineContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.coroutines.SuspendLambdaBase
import app.speedtest.api.Server
import app.util.AppUtils

class PingCoroutine(
    val server: Server,
    val owner: SpeedTestController,
    completion: CoroutineContinuation<Any?>?
): SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    var label: Int = 0

    public override fun create(value: Any?, completion: CoroutineContinuation<Any?>): CoroutineContinuation<Any?> {
        return PingCoroutine(server, owner, completion)
    }

    public operator override fun invoke(p1: Any?, p2: Any?): Any? {
        // Builds a fresh frame per call, so a shared template instance keeps no state between
        // runs.
        return (create(p1, p2 as CoroutineContinuation<Any?>) as PingCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result = o
        when(label) {
            0 -> {
                AppUtils.logMessage("!!! Ping ${server.url}")
                label = 1
                result =
                    owner.pinger.measureLatency(server.url, timeout_ms = 6000, this)
                if (result == suspended)
                    return suspended
            }
            // On resume o already holds the latency passed in by measureLatency.
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The server goes along with its latency so the caller can tell which result came from
        // which server.
        return Pair(result, server)
    }
}
