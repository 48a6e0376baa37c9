/*
 * Pings every server at once and keeps the fastest in Ref objects shared with the caller. invoke
 * makes a copy with a scope and runs it. State 0 starts one async PingCoroutine per server and
 * awaits them all, and state 1 takes over the awaited pairs after a suspension. Both paths then
 * fold the pairs into best and bestServer.
 */
package app.speedtest

import kotlin.coroutines.Continuation as CoroutineContinuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.coroutines.SuspendLambdaBase
import app.speedtest.api.Server

class PingAllCoroutine(
    val servers: List<Server>,
    val best: Ref.IntRef,
    val bestServer: Ref.ObjectRef<Server?>,
    val owner: SpeedTestController,
    completion: CoroutineContinuation<Any?>?
): SuspendLambdaBase(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the first run, 1 once the await has started; any other value throws.
     */
    var label: Int = 0
    var scopeValue: Any? = null

    /**
     * Подпись на `value` нужна, потому что его приводят к `CoroutineScope`
     */
    public override fun create(value: Any?, completion: CoroutineContinuation<Any?>): CoroutineContinuation<Any?> {
        val coroutine = PingAllCoroutine(servers, best, bestServer, owner, completion)
        coroutine.scopeValue = value
        return coroutine
    }

    public operator override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call runs a fresh copy, so this instance's label and scope are never changed.
        return (create(p1, p2 as CoroutineContinuation<Any?>) as PingAllCoroutine).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(o: Any?): Any? {
        var pings: List<Pair<Any?, Server>>
        when(label) {
            0 -> {
                val coroutineScope = scopeValue as CoroutineScope
                val destination = ArrayList<Deferred<Any?>>(servers.size)

                for (s in servers) {
                    // Each server gets its own async child, so the pings run concurrently inside
                    // the scope.
                    val ping = coroutineScope.async(
                        block = PingCoroutine(s, owner, null) as suspend CoroutineScope.() -> Any?
                    )
                    destination.add(ping)
                }

                // This is set before the await starts, so a resumption lands in state 1.
                label = 1
                val list = destination
                val awaitPings: suspend () -> List<Any?> = { list.awaitAll() }
                val awaited =
                    if (list.isEmpty()) emptyList<Any?>() else awaitPings.startCoroutineUninterceptedOrReturn(this)
                // If awaitAll suspends, this frame is its completion and later resumes with the
                // list in o.
                if (awaited === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                pings = awaited as List<Pair<Any?, Server>>
            }
            // On resume o is the awaitAll result, one (latency, server) pair per server, or the
            // failure of a ping, which is rethrown.
            1 -> {
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                if (o is Result.Failure) throw o.exception
                pings = o as List<Pair<Any?, Server>>
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        for ((ms, server) in pings) {
            // If the latency is fractional, toInt truncates it, so 85.7 counts as 85.
            val pingMs = (ms as Number).toInt()
            // Pairs arrive in server order, and strict less-than keeps the earlier server on ties.
            // For example, with best at 200 and pings of 120 for A, 80 for B and 80 for C, B wins
            // with 80.
            if (pingMs < best.element) {
                bestServer.element = server
                best.element = pingMs
            }
        }

        return Unit
    }
}
