/*
 * Measures one server's latency through the owner's ping repository and pairs it with that server,
 * the shape PingAllCoroutine folds. invoke copies this template through create. invokeSuspend then
 * makes the call in state 0, or receives the resumed latency in state 1.
 */
package app.speedtest

import kotlin.coroutines.Continuation as CoroutineContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.coroutines.SuspendLambdaBase
import app.speedtest.api.Server
import app.util.AppUtils
import net.galtator.PingRepository

class PingCoroutine(
    val server: Server,
    val owner: SpeedTestController,
    completion: CoroutineContinuation<Any?>?
): SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    var label: Int = 0

    /**
     * The scope value is ignored; only server and owner carry over to the copy.
     */
    public override fun create(value: Any?, completion: CoroutineContinuation<Any?>): CoroutineContinuation<Any?> {
        return PingCoroutine(server, owner, completion)
    }

    public operator override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as CoroutineContinuation<Any?>) as PingCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var result = o
        when(label) {
            0 -> {
                AppUtils.logMessage("!!! Ping ${server.url}")
                // This is set before the call, so a resumption from measureLatency lands in state
                // 1.
                label = 1
                @Suppress("UNCHECKED_CAST")
                result = (PingRepository::measureLatency as (PingRepository, String, Long, CoroutineContinuation<Any?>) -> Any?)(
                    owner.pingRepository, server.url, 6000L, this)
                if (result == suspended)
                    return suspended
            }
            // On resume o already holds the latency passed in by measureLatency, or its failure,
            // which is rethrown.
            1 -> {
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                if (o is Result.Failure) throw o.exception
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Without a suspension, result is the latency returned by the call; after a resumption it
        // is o, because result started as o.
        return Pair(result, server)
    }
}
