/*
 * Root theme: VpnTheme opens a restart group and, unless it may skip, provides typography, colors,
 * spacing, paddings and a zero minimum size to the content in VpnThemeContent. The provided
 * objects are static instances built at class load and reused on every pass.
 */
package app.vpn.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import content.ContentSingletons;

import material.InteractiveSizes;

import androidx.compose.runtime.Composer;
import runtime.CompositionLocalProviders;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;

import scopes.RecomposeLambda;

import unit.Dp;

public abstract class VpnThemeKt {
    /**
     * Built once from VpnColorPalette, passing the seventeen constants in the constructor's
     * positional order.
     */
    public static final VpnColorScheme defaultColorScheme = new VpnColorScheme(
            VpnColorPalette.primary,
            VpnColorPalette.primaryBorder,
            VpnColorPalette.onPrimary,
            VpnColorPalette.onPrimarySubdued,

            VpnColorPalette.secondary,
            VpnColorPalette.onSecondary,

            VpnColorPalette.background,
            VpnColorPalette.backgroundVariant,

            VpnColorPalette.surface,
            VpnColorPalette.surfaceVariant,
            VpnColorPalette.surfaceControls,

            VpnColorPalette.onSurface,
            VpnColorPalette.onSurfaceSubdued,

            VpnColorPalette.border,
            VpnColorPalette.error,
            VpnColorPalette.warning,
            VpnColorPalette.success
    );

    /**
     * i carries the runtime's change flags. With i = 2 or 6, i & 3 is 2, so a skipping composer
     * reuses the previous output. With i = 0 or 1 the providers run again.
     */
    public static final void VpnTheme(int i, Composer composer) {
        ComposableLambda slot = ContentSingletons.rootLambda;
        composer.startRestartGroup(1921362006);
        // Skip when the inputs did not change
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // All five locals are provided in one call around the content lambda, so the content
            // sees them together.
            CompositionLocalProviders.provide(new ProvidedValue[]{
                    VpnTypography.localTypography.provides(VpnTypography.typography),
                    VpnColorSchemeLocal.colorScheme.provides(defaultColorScheme),
                    VpnSpacings.localSpacing.provides(VpnSpacings.spacing),
                    VpnPaddingsHolder.localPaddings.provides(VpnPaddingsHolder.paddings),
                    InteractiveSizes.localMinimumSize.provides(new Dp(0))
            }, ComposableLambdaKt.composableLambda(composer, -143475434, true, new VpnThemeContent()), composer, 56);
        }
        // A non-null scope receives a RecomposeLambda built from i, which lets the runtime restart
        // this function on its own.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeLambda(i, 10));
        }
    }
}
