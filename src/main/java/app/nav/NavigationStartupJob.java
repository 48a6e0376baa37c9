package app.nav;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import v1.D_2;
import v1.x_2;

/**
 * Coroutine that attaches the tracker to the navigation host and logs the screen already showing.
 */
public final class NavigationStartupJob extends SuspendLambda implements Function2 {

    public final D_2 host;

    public NavigationStartupJob(D_2 v, Continuation c) {
        super(2, c);
        this.host = v;
    }

    @Override
    public final Continuation create(Object p0, Continuation c) {
        return new NavigationStartupJob(host, c);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((NavigationStartupJob) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED; Y6.d_2.O(o);
        NavigationTracker t = new NavigationTracker();
        v1.m_2 h = host;
        // The tracker is registered before the back stack is read, so no navigation between the
        // two steps goes unlogged.
        h.q.add(t);
        ArrayDeque j = h.g;
        // With an empty back stack nothing has been shown yet, so nothing is logged; later screens
        // come through the listener.
        if(!j.isEmpty()) {
            v1.i i = (v1.i) j.last();
            x_2 destination = i.j;
            i.a();
            // Logs the top entry by hand because a newly added listener is not called for the
            // current destination.
            NavigationTracker.logScreenView(destination);
        }
        return Unit.INSTANCE;
    }
}
