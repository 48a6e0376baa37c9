/*
 * Compose restart block for a screen scaffold. It captures an owner, two composable lambdas and
 * the change and default masks. Whenever it is invoked with a composer, it calls
 * ScreenHelpers.screenScaffold again with those same captured values.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavHostLambda implements Function2 {

    public final ComposableLambda first;
    public final ComposableLambda second;
    public final a0.f_2 owner;
    public final int $$changed;
    public final int $$default;

    public NavHostLambda(a0.f_2 owner, ComposableLambda first, ComposableLambda second, int changed, int inject) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        $$changed = changed;
        $$default = inject;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored changed mask has its low bit set before it goes through updateChangedFlags.
        // The default mask is passed on unchanged.
        q2.ScreenHelpers.screenScaffold(owner, first, second, composer, runtime.RuntimeHelpers.updateChangedFlags($$changed | 1), $$default);
        return Unit.INSTANCE;
    }
}
