/*
 * Renders one of several composable row contents chosen by a fixed variant, sharing one optional
 * onClick action. Most variants build a top bar: a back-arrow icon button wired to onClick, a
 * semi-bold bodyMedium title from a string resource between two spacers, and a trailing icon
 * button with the same drawable, its own SharedAction and a graphicsLayer block. One variant draws
 * only the back button and another draws a full-width themed action button. Each branch first uses
 * the changed flags to decide whether the composer may skip the group.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ads.SharedAction
import app.effects.ClickAction
import app.insets.NavigationBarInsets
import app.shadow.ShadowSpec
import app.ui.util2.ComposeHelpers
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnTypography
import layout.Spacers
import material.TextViews
import z.RowContentScope

/**
 * variant picks the branch: 0, 1, 3 and any value outside 0 to 4 build titled bars, 2 the lone
 * back button, 4 the action button; onClick may be null and is passed on as given.
 */
class ScreenContentRenderer(
    private val onClick: (() -> Unit)?,
    private val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Every branch casts scopeArg to RowContentScope, composerArg to Composer and changedArg to a
     * Number, so other types throw, and the method returns Unit in all cases.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = scopeArg as RowContentScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skip when the scope is unchanged and the composer allows skipping
                val dirty = if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (dirty and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = Modifier
                    // The leading button takes its modifier from
                    // NavigationBarInsets.backArrowModifier and passes onClick through unchanged,
                    // including null.
                    ComposeHelpers.IconButton(2131230846, onClick, NavigationBarInsets.backArrowModifier(composer), null, 0L, 0.0f, composer, 0, 56)
                    // Both spacers use the same RowScopeInstance.equalWeight(scope) modifier, so
                    // the title gets identical treatment on each side.
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val title = ComposeHelpers.getStringResource(2131755230, composer)
                    val style = (composer.consume(VpnTypography.localTypography) as Typography).bodyMedium
                    TextViews.text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    // The trailing button starts from the plain Modifier rather than the
                    // back-arrow modifier; among the titled variants only this graphicsLayer
                    // argument and the title resource differ.
                    val trailingModifier = modifier.graphicsLayer(ClickAction(21))
                    // The trailing button is given a fresh SharedAction(0) instead of onClick,
                    // so tapping it does not run the caller's action.
                    ComposeHelpers.IconButton(2131230846, SharedAction(0), trailingModifier, null, 0L, 0.0f, composer, 432, 56)
                }
            }

            // Same bar as variant 0 with another title resource and ClickAction(23) on the
            // trailing button.
            1 -> {
                val scope = scopeArg as RowContentScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (dirty and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = Modifier
                    ComposeHelpers.IconButton(2131230846, onClick, NavigationBarInsets.backArrowModifier(composer), null, 0L, 0.0f, composer, 0, 56)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val title = ComposeHelpers.getStringResource(2131755132, composer)
                    val style = (composer.consume(VpnTypography.localTypography) as Typography).bodyMedium
                    TextViews.text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val trailingModifier = modifier.graphicsLayer(ClickAction(23))
                    ComposeHelpers.IconButton(2131230846, SharedAction(0), trailingModifier, null, 0L, 0.0f, composer, 432, 56)
                }
            }

            // Variant 2 never reads the scope, so it only type-checks scopeArg and uses the
            // narrower 0x11 mask: changed 16 with composer.skipping skips, while 17 or 18 composes
            // the back button.
            2 -> {
                scopeArg as RowContentScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeHelpers.IconButton(2131230846, onClick, NavigationBarInsets.backArrowModifier(composer), null, 0L, 0.0f, composer, 0, 56)
                }
            }

            // Variant 3 repeats the titled bar with its own title resource and ClickAction(25).
            3 -> {
                val scope = scopeArg as RowContentScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (dirty and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = Modifier
                    ComposeHelpers.IconButton(2131230846, onClick, NavigationBarInsets.backArrowModifier(composer), null, 0L, 0.0f, composer, 0, 56)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val title = ComposeHelpers.getStringResource(2131755297, composer)
                    val style = (composer.consume(VpnTypography.localTypography) as Typography).bodyMedium
                    TextViews.text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val trailingModifier = modifier.graphicsLayer(ClickAction(25))
                    ComposeHelpers.IconButton(2131230846, SharedAction(0), trailingModifier, null, 0L, 0.0f, composer, 432, 56)
                }
            }

            // Like variant 2, this branch ignores the scope and uses the 0x11 skip test.
            4 -> {
                scopeArg as RowContentScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The action button fills the row's full width and shows a string resource in
                    // the scheme's primary and onPrimary colors.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val text = ComposeHelpers.getStringResource(2131755040, composer)
                    val colors = VpnColorSchemeLocal.colorScheme
                    val primary = (composer.consume(colors) as VpnColorScheme).primary
                    val onPrimary = (composer.consume(colors) as VpnColorScheme).onPrimary
                    val paddings = VpnPaddingsHolder.localPaddings
                    val medium = (composer.consume(paddings) as VpnPaddings).medium
                    val normal = (composer.consume(paddings) as VpnPaddings).normal
                    // medium pads start and end and normal pads top and bottom, so medium 16 and
                    // normal 12 would give 16.dp sides and 12.dp above and below.
                    val paddingValues = PaddingValues(medium.dp, normal.dp, medium.dp, normal.dp)
                    // small is read from the color scheme, not the paddings, and goes to
                    // ActionButton right after the padding values.
                    val small = (composer.consume(colors) as VpnColorScheme).small
                    ComposeHelpers.ActionButton(text, onClick, modifier, null, primary, onPrimary, paddingValues, small, 2, null, composer, 100663680, 520)
                }
            }

            else -> {
                // Any variant above 4 or below 0 lands here: the titled bar with its own title
                // resource and ShadowSpec(1) as the trailing graphicsLayer argument.
                val scope = scopeArg as RowContentScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if (changed and 6 == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (dirty and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier: Modifier = Modifier
                    ComposeHelpers.IconButton(2131230846, onClick, NavigationBarInsets.backArrowModifier(composer), null, 0L, 0.0f, composer, 0, 56)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val title = ComposeHelpers.getStringResource(2131755335, composer)
                    val style = (composer.consume(VpnTypography.localTypography) as Typography).bodyMedium
                    TextViews.text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                    Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(scope))
                    val trailingModifier = modifier.graphicsLayer(ShadowSpec(1))
                    ComposeHelpers.IconButton(2131230846, SharedAction(0), trailingModifier, null, 0L, 0.0f, composer, 432, 56)
                }
            }
        }
        return Unit
    }
}
