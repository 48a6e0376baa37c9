/*
 * Draws one of two dialog parts chosen by event: event 0 shows text as a full-width SemiBold
 * title, a spacer as tall as the normal padding and secondaryText as a dimmed message; any other
 * event builds a bordered row with an icon, a spacer and a box holding a placeholder and the
 * passed-in inner text field. Both branches turn the third argument into change bits and can skip
 * all drawing. The row and box nodes are opened by hand, so their setters and the two closing
 * endNode calls must keep their order.
 */
package app.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.material3.Typography
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import layout.Spacers
import androidx.compose.foundation.layout.Arrangement
import layout.RowPolicies
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import app.compose.ComposeNodes
import app.dialog.Dialogs
import app.modifier.Borders
import app.theme.AppTheme
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnTypography

class DialogTextFieldContent(
    @JvmField val event: Int,
    @JvmField val text: String,
    @JvmField val secondaryText: String
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each branch casts p1, p2 and p3 to the types it needs, so arguments of the wrong kind for
     * the event fail at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when(event) {
            0 -> {
                val scope: z.t_2 = p1 as z.t_2
                val composer: Composer = p2 as Composer
                // With n = 16 and an unchanged scope the test below yields 16 or 2 = 18 and skips;
                // n = 17 yields 19 and draws.
                val n: Int = (p3 as Number).toInt()
                // Skip when the scope is unchanged and the composer allows skipping
                if (((if ((n and 6) == 0) n or (if (composer.changed(scope)) 4 else 2) else n) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This group key and the matching endReplaceGroup() must stay paired, or the composer's
                    // group stack no longer balances.
                    composer.startReplaceGroup(1176575134)
                    composer.endReplaceGroup()
                    val companion: Modifier.Companion = Modifier
                    val z6: Modifier = androidx.compose.foundation.layout.SizeModifiers.fillMaxWidth(companion, 1.0f)
                    val weight: FontWeight = FontWeight.SemiBold
                    val typographyLocal: O.U0_2 = VpnTypography.LocalTypography
                    val titleStyle: TextStyle = (composer.consume(typographyLocal) as Typography).h
                    val titleAlign = V0.textAlignOf(3)
                    material.TextViews.text(text, z6, 0L, 0L, weight, 0L, titleAlign, 0L, 0, false, 0, 0, titleStyle, composer, 196656, 0, 64988)
                    Spacers.spacer(
                        composer,
                        androidx.compose.foundation.layout.SizeModifiers.height(companion, (composer.consume(VpnPaddingsHolder.LocalPaddings) as VpnPaddings).normal)
                    )
                    val r1: Modifier = androidx.compose.foundation.layout.SizeModifiers.fillMaxWidth(companion, 1.0f)
                    // The message colour comes from the scheme's onSurface with a factor of 0.8f,
                    // so it follows the active colour scheme.
                    val messageColor: Long = h0.s_2.b((composer.consume(VpnColorSchemeLocal.LocalColorScheme) as VpnColorScheme).onSurface, 0.8f)
                    val messageStyle: TextStyle = (composer.consume(typographyLocal) as Typography).k
                    val messageAlign = V0.textAlignOf(3)
                    material.TextViews.text(secondaryText, r1, messageColor, 0L, null, 0L, messageAlign, 0L, 0, false, 0, 0, messageStyle, composer, 48, 0, 65016)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = p1 as Function2<Any?, Any?, Any?>
                val composer2: Composer = p2 as Composer
                val n9: Int = (p3 as Number).toInt()
                // Same dirty rule as branch 0, but the change test runs on the lambda through i;
                // n9 = 0 with i returning true gives 4.
                val dirty: Int = if ((n9 and 6) == 0) n9 or (if (composer2.i(innerTextField)) 4 else 2) else n9
                if ((dirty and 0x13) == 18 && composer2.x()) {
                    composer2.N()
                } else {
                    val companion: Modifier.Companion = Modifier
                    // Order counts: width first, then background and a 1-wide border on the same
                    // medium shape, and padding last so the content sits inside the border.
                    val value: Modifier = androidx.compose.foundation.layout.PaddingModifiers.padding(
                        Borders.border(
                            androidx.compose.foundation.BackgroundModifiers.background(
                                androidx.compose.foundation.layout.SizeModifiers.fillMaxWidth(companion, 1.0f),
                                AppTheme.colors(composer2).background,
                                AppTheme.shapes(composer2).medium
                            ),
                            1,
                            AppTheme.colors(composer2).border,
                            AppTheme.shapes(composer2).medium
                        ),
                        AppTheme.paddings(composer2).normal
                    )
                    val orientation: Alignment.Vertical = Alignment.CenterVertically
                    val rowPolicy: MeasurePolicy = RowPolicies.measurePolicy(Arrangement.Start, orientation, composer2, 48)

                    // Row node
                    val rowKeyHash: Int = composer2.P_3
                    val rowLocals: CompositionLocalMap = composer2.m()
                    val rowModifier: Modifier = a0.ComposedModifiers.materialize(composer2, value)
                    val constructor: () -> Any = z0.UiNodeSetters.factory
                    composer2.W()
                    // O_3 picks between handing the factory to l and calling g0; the setter calls
                    // below run in both cases.
                    if (composer2.O_3) {
                        composer2.l(constructor)
                    } else {
                        composer2.g0()
                    }
                    val setMeasurePolicy: z0.NodeSetter = z0.UiNodeSetters.setMeasurePolicy
                    runtime.Effects.setNodeValue(composer2, setMeasurePolicy, rowPolicy)
                    val setLocals: z0.NodeSetter = z0.UiNodeSetters.setLocals
                    runtime.Effects.setNodeValue(composer2, setLocals, rowLocals)
                    val setKeyHash: z0.NodeSetter = z0.UiNodeSetters.setKeyHash
                    // The key hash is written only if O_3 is true or H returns a different value.
                    if (composer2.O_3 || composer2.H() != rowKeyHash) {
                        ComposeNodes.setCompositeKeyHash(rowKeyHash, composer2, rowKeyHash, setKeyHash)
                    }
                    val setModifier: z0.NodeSetter = z0.UiNodeSetters.setModifier
                    runtime.Effects.setNodeValue(composer2, setModifier, rowModifier)
                    // Icon tinted with the placeholder colour and no content description, followed
                    // by a small-padding gap.
                    material.Icons.icon(Dialogs.painterResource(2131230872, composer2, 6), null, AppTheme.colors(composer2).placeholder, composer2, 48, 4)
                    Spacers.spacer(composer2, androidx.compose.foundation.layout.SizeModifiers.width(companion, AppTheme.paddings(composer2).small))

                    // Box node
                    val boxPolicy: x0.J_2 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash: Int = composer2.P_3
                    val boxLocals: CompositionLocalMap = composer2.m()
                    val boxModifier: Modifier = a0.ComposedModifiers.materialize(composer2, companion)
                    composer2.W()
                    if (composer2.O_3) {
                        composer2.l(constructor)
                    } else {
                        composer2.g0()
                    }
                    runtime.Effects.setNodeValue(composer2, setMeasurePolicy, boxPolicy)
                    runtime.Effects.setNodeValue(composer2, setLocals, boxLocals)
                    if (composer2.O_3 || composer2.H() != boxKeyHash) {
                        ComposeNodes.setCompositeKeyHash(boxKeyHash, composer2, boxKeyHash, setKeyHash)
                    }
                    runtime.Effects.setNodeValue(composer2, setModifier, boxModifier)
                    // S takes a fixed key and endReplaceGroup follows the optional placeholder,
                    // keeping the conditional text between these two calls.
                    composer2.S(946618560)
                    // Placeholder shown while the field is empty
                    if (text.length == 0) {
                        // The test reads the text property, not the value held inside the inner
                        // field, and this branch uses secondaryText as the hint.
                        val color2: Long = AppTheme.colors(composer2).placeholder
                        val hintStyle: TextStyle = AppTheme.typography(composer2).k
                        material.TextViews.text(secondaryText, null, color2, 0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer2, 0, 0, 65530)
                    }
                    composer2.endReplaceGroup()
                    // Composed after the placeholder, so it lies over it; dirty and 0xe keeps bits
                    // 2, 4 and 8, e.g. dirty 18 passes 2.
                    innerTextField.invoke(composer2, dirty and 0xe)
                    // The first endNode closes the box and the second the row, matching the two
                    // nodes opened above.
                    composer2.endNode()
                    composer2.endNode()
                }
            }
        }
    }
}
