/*
 * The body of the composable lambda that VpnTheme hands to its providers. Unless the runtime lets
 * it skip, it runs ContentSingletons.contentLambda with the same composer and a zero flag
 * argument, and it returns Unit either way.
 */
package app.vpn.theme;

import content.ContentSingletons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class VpnThemeContent implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the inputs did not change
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ContentSingletons.contentLambda.invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
