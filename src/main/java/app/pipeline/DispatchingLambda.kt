/*
 * Runs one of thirty small callbacks, chosen by the kind code fixed at construction. Each branch
 * casts the argument and the two captured values to the types it needs, so a kind paired with
 * mismatched captures fails with a ClassCastException. The branches drain a queue on completion,
 * dispatch indexed list items, handle touch and scroll input, rewire a lifecycle observer,
 * complete pending work and set up window-inset listeners.
 */
package app.pipeline

import A0.m0_2
import androidx.compose.runtime.State
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException
import javax.xml.namespace.QName
import o6.p0_2
import t.u0_2
import t.v0_2
import t.w0_2
import w.J0_2
import w.M0_2
import w.k0_2
import w.p1_2

/** Several small callbacks sharing one class; [kind] selects the one that runs. */
class DispatchingLambda(val kind: Int, val captured: Any?, val captured2: Any?) :
    Function1<Any?, Any?> {

    /**
     * Returns Unit from side-effect branches and a Boolean from kinds 8 and 9. Kinds 1, 4, 5, 12
     * to 15, 26, 27 and the default branch return the called or constructed value.
     */
    override fun invoke(param1: Any?): Any? {
        return when (kind) {
        0 -> {
            // A null cause is passed on unchanged to the captured handler and to the queue's k
            // call.
            val cause = param1 as Throwable?
            (captured as d0.f_2).invoke(cause)

            val owner_kListener = captured2 as v3.t_2
            (owner_kListener.k as k5.e_2).k(false, cause)

            // Hand every element still queued to the undelivered handler.
            var releaseCount: Any?
            do {
                // The loop stops at the first null taken, so every element still queued at that
                // point goes to the undelivered handler with the same cause.
                releaseCount = k5.n_2.a((owner_kListener.k as k5.e_2).b())
                if (releaseCount != null) {
                    UndeliveredHandler.INSTANCE.invoke(releaseCount, cause)
                }
            } while (releaseCount != null)
            Unit
        }
        1 -> {
            // The argument is an index into the captured list; an index outside it throws from get
            // before the callback runs.
            val i = (param1 as Number).toInt()
            (captured as A5.HttpClientSetup).invoke((captured2 as kotlinx.collections.immutable.ImmutableList).get(i))
        }
        2 -> {
            val requestMatcher = param1 as x0.T_2
            val childListView = (captured2 as h0.n_2).w
            x0.T_2.i(requestMatcher, captured as x0.U_2, 0, 0, childListView, 4)
            Unit
        }
        3 -> {
            val requestMatcher = param1 as x0.T_2
            val childListView = (captured2 as h0.L_2).G
            x0.T_2.i(requestMatcher, captured as x0.U_2, 0, 0, childListView, 4)
            Unit
        }
        4 -> {
            val i = (param1 as Number).toInt()
            (captured as C5.a_2).invoke(Integer.valueOf(i), (captured2 as kotlinx.collections.immutable.ImmutableList).get(i))
        }
        5 -> {
            // Identical to kind 4: the index is passed as a boxed Integer together with the list
            // element at that index.
            val i = (param1 as Number).toInt()
            (captured as C5.a_2).invoke(Integer.valueOf(i), (captured2 as kotlinx.collections.immutable.ImmutableList).get(i))
        }
        6 -> {
            val encoderProvider = param1 as k4.F_2
            val selector = (captured as io.ktor.client.engine.cio.o).l.b
            val configFile = selector.a
            H4.t_2.n0(configFile, encoderProvider.a)
            encoderProvider.b = selector.b
            val serverName = selector.c
            encoderProvider.c = serverName
            // When the selector has no server name, the host name from the second captured value
            // is used instead.
            encoderProvider.c = serverName ?: (captured2 as j4.m_2).a.getHostName()
            Unit
        }
        7 -> {
            val byteBuffer = param1 as ByteBuffer
            // The holder keeps the raw read count, which under the ReadableByteChannel contract is
            // -1 once the channel has reached end of stream.
            val buffer = captured2 as ReadableByteChannel
            (captured as kotlin.jvm.internal.u_2).i = buffer.read(byteBuffer)
            Unit
        }
        8 -> {
            val i = (param1 as Number).toInt()
            val tagName = (captured as k6.x_2).a(i)
            // Uses plain equality, so a null expected value matches only a null tag, and case is
            // not folded.
            tagName == captured2 as String?
        }
        9 -> {
            val i = (param1 as Number).toInt()
            val attributeValue = (captured as m6.c_2).g(i)
            attributeValue == captured2 as String?
        }
        10 -> {
            p6.c_2.a.f(captured as p0_2, captured2 as QName?)
            Unit
        }
        11 -> {
            val requestMatcher = param1 as x0.T_2
            val childListView = (captured2 as s.w_2).c
            val modifiers = childListView.h()
            requestMatcher.d(captured as x0.U_2, 0, 0, modifiers)
            Unit
        }
        12 -> {
            val inner = captured as t.I_2
            val queue = inner.a
            val request = captured2 as t.F_2
            queue.b(request)
            inner.b.setValue(true)
            m0_2(4, inner, request)
        }
        13 -> {
            val request = captured2 as w0_2
            val observer = captured as kotlinx.coroutines.CoroutineScope
            i5.CoroutineBuilders.launch(observer, null, i5.C_2.UNDISPATCHED, u0_2(request, null), 1)
            v0_2(0)
        }
        14 -> {
            val request = captured as w0_2
            request.j.add(captured2 as w0_2)
            m0_2(5, request, captured2)
        }
        15 -> {
            m0_2(6, captured as w0_2, captured2 as t.p0_2)
        }
        16 -> {
            val event = param1 as MotionEvent
            val view = captured2 as t0.w_2
            // An actionMasked of 0 is ACTION_DOWN, so only the down event's Boolean result decides
            // between Dispatching and NotDispatching. Later events are forwarded and their result
            // is ignored. The !! throws if handler b is null.
            if (event.actionMasked == 0) {
                (captured as A2.w0_2).k = (view.b!!.invoke(event) as Boolean).let {
                    if (it) t0.u_2.Dispatching else t0.u_2.NotDispatching
                }
            } else {
                view.b!!.invoke(event)
            }
            Unit
        }
        17 -> {
            val events = param1 as z0.I_2
            events.b()
            j0.d_2.w(events, (captured as h0.C_2).e, captured2 as h0.M_2, 0.0f, null, 60)
            Unit
        }
        18 -> {
            val events = param1 as z0.I_2
            events.b()
            // Same as kind 17, except that the first captured value is passed directly instead of
            // through its field e.
            j0.d_2.w(events, captured as h0.h_2, captured2 as h0.M_2, 0.0f, null, 60)
            Unit
        }
        19 -> {
            val node = captured2 as x.h_2
            (captured as x.i).b(node)
            Unit
        }
        20 -> {
            val job = (param1 as g0.a_2).a
            val block = captured as Function0<*>
            block()
            val coordinates = v.i(job)
            val layoutBlock = captured2 as v.k_2
            layoutBlock.a.setValue(coordinates)
            Unit
        }
        21 -> {
            val nodeBuilder = param1 as v1.H_2
            // Both fields are zeroed before any check, so even the early return below leaves them
            // reset.
            nodeBuilder.a.g = 0
            nodeBuilder.a.h = 0

            val mergedConfig = captured as v1.x_2
            if (mergedConfig is v1.A_2) {
                val controller = captured2 as androidx.navigation.NavHostController
                // Leave the options as they are when the current destination's parent is among these entries.
                for (item in v1.u_2.b(mergedConfig)) {
                    if (item == controller.g()?.j) {
                        return Unit
                    }
                }
                // Reached only when no item matched the current destination's parent. It sets d
                // from a lookup over the controller's entries and sets e to true.
                nodeBuilder.d = (b5.j_2.o0(b5.j_2.n0(controller.i(), v1.b_2.s)) as v1.x_2).n
                nodeBuilder.e = true
            }
            Unit
        }
        22 -> {
            (captured as C.k_2).a.j(captured2 as w.g_2)
            Unit
        }
        23 -> {
            val steps = (param1 as w.r_2).a
            val structure = captured2 as w.P_2
            // m packs two floats as the 32-bit halves of one Long; the sign is flipped when
            // structure.L is set.
            val m = g0.a_2.f(steps, if (structure.L) -1.0f else 1.0f)
            // Take the component along the orientation.
            val result = java.lang.Float.intBitsToFloat(
                (if (structure.H == k0_2.Vertical) m and 0xFFFFFFFFL else m shr 32).toInt()
            )
            val boundsInfo = (captured as M.r_2).a
            val scrollState = boundsInfo.k
            val offsetState = boundsInfo.g

            // A NaN current offset counts as 0, so the step starts from the raw delta.
            val newValue = (if (java.lang.Float.isNaN(offsetState.h())) 0.0f else offsetState.h()) + result
            // With an empty map both bounds become NaN and are passed to the helper as such.
            val estimatedMin = (boundsInfo.d().a as Map<*, *>).values
                .minOfOrNull { value -> (value as Number).toFloat() } ?: Float.NaN
            val estimatedMax = (boundsInfo.d().a as Map<*, *>).values
                .maxOfOrNull { value -> (value as Number).toFloat() } ?: Float.NaN

            scrollState.a(q2.ScreenHelpers.r(newValue, estimatedMin, estimatedMax), 0.0f)
            Unit
        }
        24 -> {
            val velocity = (param1 as w.r_2).a
            val newValue = if ((captured2 as M0_2).d == k0_2.Horizontal) {
                g0.a_2.a(0.0f, 1, velocity)
            } else {
                g0.a_2.a(0.0f, 2, velocity)
            }
            val stateBuilder = captured as J0_2
            stateBuilder.a(1, newValue)
            Unit
        }
        25 -> {
            val millis = captured as p1_2
            val dragAmount = millis.e
            // The amount is cleared before the callback runs, so it is consumed even if the
            // callback throws.
            millis.e = 0.0f
            (captured2 as Function1<Any?, *>).invoke(dragAmount)
            Unit
        }
        26 -> {
            val owner = captured as androidx.navigation.NavHostController
            val listener = captured2 as androidx.lifecycle.v_2

            // Rewires only when the owner changes. The observer is removed from the previous
            // owner's lifecycle, which is skipped when there is none, and then added to the new
            // one, so it is not left on both.
            if (listener != owner.o_2) {
                val previous = owner.o_2
                val observer = owner.s
                previous?.getLifecycle()?.b(observer)
                owner.o_2 = listener
                listener.getLifecycle().a(observer)
            }

            v0_2(1)
        }
        27 -> {
            m0_2(8, captured as State, captured2 as w1.i)
        }
        28 -> {
            val cause = param1 as Throwable?
            val result = captured as b1.i
            // A null cause means normal completion, and the value from C() is passed to i. A
            // CancellationException leads to cancel(true), and any other throwable is passed to j.
            if (cause != null) {
                when (cause) {
                    is CancellationException -> {
                        // d is set even when the call below returns false; the three references
                        // are cleared only when it returns true.
                        result.d = true
                        val runnable = result.b
                        if (runnable != null && runnable.j.cancel(true)) {
                            result.a = null
                            result.b = null
                            result.c = null
                        }
                    }
                    else -> {
                        val r = cause
                        result.d = true
                        val runnable = result.b
                        if (runnable != null && runnable.j.j(r)) {
                            result.a = null
                            result.b = null
                            result.c = null
                        }
                    }
                }
            } else {
                val t = (captured2 as i5.H_2).C()
                result.d = true
                val runnable = result.b
                if (runnable != null && runnable.j.i(t)) {
                    result.a = null
                    result.b = null
                    result.c = null
                }
            }
            Unit
        }
        else -> {
            val listener = captured as z.W_2
            val view = captured2 as View
            // s counts calls: the insets listener, attach listener and animation callback are
            // installed only on the first call, and s is incremented on every call.
            if (listener.s == 0) {
                val application = listener.t
                ViewCompat.setOnApplyWindowInsetsListener(view, application)
                // Insets are requested immediately only for a view already attached to a window.
                if (view.isAttachedToWindow()) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(application)
                ViewCompat.setWindowInsetsAnimationCallback(view, application)
            }
            listener.s++
            m0_2(9, listener, view)
        }
        }
    }
}
