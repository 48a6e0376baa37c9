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

    public NavigationStartupJob(NavHostController host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NavigationStartupJob(host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigationStartupJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED; ResultKt.throwOnFailure(result);
        NavigationTracker tracker = new NavigationTracker();
        NavController controller = host;
        // Registering calls the tracker at once for the destination already showing, so the
        // screen on top is logged once; with an empty back stack nothing is logged yet. Later
        // screens come through the listener.
        controller.addOnDestinationChangedListener(tracker);
        return Unit.INSTANCE;
    }
}
