package app.nav;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

/**
 * Coroutine that attaches the tracker to the navigation host and logs the screen already showing.
 */
public final class NavigationStartupJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NavHostController host;

    public NavigationStartupJob(NavHostController v, Continuation c) {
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
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED; ResultKt.throwOnFailure(o);
        NavigationTracker t = new NavigationTracker();
        NavController h = host;
        // Registering calls the tracker at once for the destination already showing, so the
        // screen on top is logged once; with an empty back stack nothing is logged yet. Later
        // screens come through the listener.
        h.addOnDestinationChangedListener(t);
        return Unit.INSTANCE;
    }
}
