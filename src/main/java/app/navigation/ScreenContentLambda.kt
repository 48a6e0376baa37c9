@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import actions.ViewModelCallback
import androidx.compose.foundation.layout.LayoutWeightElement
import apptheme.AppTheme
import callbacks.InvokeAction
import common.Composables
import components.CommonComponents
import controls.ToggleColors
import handlers.StateToggleAction
import app.speedtest2.StatusScreens
import theme.ColorLocals
import theme.Colors
import theme.DimensionLocals
import theme.Dimensions
import theme.TypographyLocals
import widgets.Widgets
import O.*
import L.j
import L.l
import L.n
import apptheme.accent
import apptheme.accentTrack
import apptheme.contentPadding
import apptheme.horizontalSpacing
import apptheme.iconTint
import apptheme.inactive
import apptheme.sectionSpacing
import theme.itemSpacing
import theme.textPrimary
import theme.textSecondary

/**
 * One class serves several callbacks; caseIndex picks the branch in invoke, and target must have
 * the type that branch casts it to: ScreenViewModel for 0, String for 1, a Function1 for 2, and
 * v1.m_2 otherwise.
 */
class ScreenContentLambda(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * arg1 is always cast to O.o. Only branches 0 and 2 read arg2, as an Int flags value. arg0 is
     * never read.
     */
    override fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?
    ) {
        when (caseIndex) {
            0 -> {
                val composer = arg1 as O.o
                val changed = (arg2 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    // A target that is not a ScreenViewModel throws ClassCastException here, so
                    // caseIndex 0 must be paired with a model.
                    val model = target as ScreenViewModel
                    val stateHolder: O.T0<*> = O.b_2.l(model.uiState, composer)
                    // The state is read once for the button. The switch further down reads
                    // stateHolder.value again instead of reusing this state.
                    val state = stateHolder.value as ScreenUiState
                    val title = Composables.stringResource(2131755044, composer)
                    val description = Composables.stringResource(2131755043, composer)
                    val buttonLabel = Composables.stringResource(2131755040, composer)
                    composer.S(-749627601)
                    // The stored action is kept unless g(model) reports a change or the stored
                    // value is the `empty` sentinel. Either way a new ViewModelAction bound to the
                    // current model replaces it.
                    val requestChanged = composer.g(model)
                    var requestAction = composer.H()
                    val empty: O.T_2 = O.k_2.a
                    if (requestChanged || requestAction === empty) {
                        requestAction = ViewModelAction(model, 0)
                        composer.d0(requestAction)
                    }
                    val onRequest = requestAction as Function0<*>
                    composer.p(false)
                    composer.S(-749632273)
                    val skipChanged = composer.g(model)
                    var skipAction = composer.H()
                    // This uses the same rule as the request action, with case 1 of
                    // ViewModelAction. Each action sits between its own S(...) and p(false) pair,
                    // so the two stored values stay apart.
                    if (skipChanged || skipAction === empty) {
                        skipAction = ViewModelAction(model, 1)
                        composer.d0(skipAction)
                    }
                    val onSkip = skipAction as Function0<*>
                    composer.p(false)
                    // The trailing 0 and 1984 are passed unchanged to ActionButton. The three
                    // nulls fill optional parameters.
                    CommonComponents.ActionButton(
                        state.loading, title, description, buttonLabel, onRequest, onSkip,
                        null, null, null, composer, 0, 1984
                    )

                    // Column holding the toggle row and the footer label
                    val modifier: a0.p_2 = a0.m_2.b
                    // The content padding is applied to the whole column, so the toggle row and
                    // the footer are both inset by it.
                    val spacedModifier = androidx.compose.foundation.layout.a_2.g(
                        modifier, AppTheme.getPaddings(composer).contentPadding
                    )
                    val columnPolicy: z.s_2 = z.r_2.a(z.j_2.b, a0.c_2.u, composer, 0)
                    val columnKeyHash = composer.P_3
                    val columnLocals: O.j0_2 = composer.m()
                    val columnModifier = a0.a_2.d(composer, spacedModifier)
                    val nodeFactory: z0.z_2 = z0.i.b
                    // O_3 selects between calling l(nodeFactory) and g0(). The same node factory
                    // is reused for the row below.
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy: z0.h_2 = z0.i.e
                    O.b_2.v(composer, setMeasurePolicy, columnPolicy)
                    val setLocals: z0.h_2 = z0.i.d
                    O.b_2.v(composer, setLocals, columnLocals)
                    val setKeyHash: z0.h_2 = z0.i.f
                    // The key hash is written only when O_3 is set or when the stored value
                    // differs from P_3. Otherwise this write is skipped.
                    if (composer.O_3 || composer.H() != columnKeyHash) {
                        m4.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier: z0.h_2 = z0.i.c
                    O.b_2.v(composer, setModifier, columnModifier)

                    // Clickable row: title, icon and switch
                    composer.S(1552084242)
                    // The toggle action depends on both the model and the state holder. A change
                    // to either one rebuilds the StateToggleAction.
                    val toggleChanged = composer.g(model) or composer.g(stateHolder)
                    var toggleAction = composer.H()
                    if (toggleChanged || toggleAction === empty) {
                        toggleAction = StateToggleAction(1, model, stateHolder)
                        composer.d0(toggleAction)
                    }
                    val handleEnable = toggleAction as Function0<*>
                    composer.p(false)
                    // The whole row gets handleEnable as its click action, so tapping the title or
                    // the icon also reaches the toggle handler, not only the switch.
                    val rowModifier = androidx.compose.foundation.a_2.d(modifier, null, null, false, handleEnable, 28)
                    val verticalCenter: a0.g_2 = a0.c_2.s
                    // The flag 48 is passed with the vertically centred alignment, so the text,
                    // icon and switch share one centre line.
                    val rowPolicy: z.P_2 = z.O_2.a(z.j_2.a, verticalCenter, composer, 48)
                    val rowKeyHash = composer.P_3
                    val rowLocals: O.j0_2 = composer.m()
                    val rowMaterialized = a0.a_2.d(composer, rowModifier)
                    composer.W()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    O.b_2.v(composer, setMeasurePolicy, rowPolicy)
                    O.b_2.v(composer, setLocals, rowLocals)
                    if (composer.O_3 || composer.H() != rowKeyHash) {
                        m4.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    O.b_2.v(composer, setModifier, rowMaterialized)
                    L.O_2.a(
                        Composables.stringResource(2131755042, composer), null,
                        AppTheme.getColors(composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.getTypography(composer).j, composer, 0, 0, 65530
                    )
                    // A fixed horizontal gap separates the title from the icon. An identical gap
                    // is placed after the weighted spacer.
                    z.c_2.a(
                        composer,
                        androidx.compose.foundation.layout.c_2.j(modifier, AppTheme.getPaddings(composer).horizontalSpacing)
                    )
                    val iconModifier = androidx.compose.foundation.layout.c_2.g(modifier, 24f)
                    L.q_2.a(
                        CommonComponents.iconPainter(2131230861, composer, 6), iconModifier,
                        AppTheme.getColors(composer).iconTint, composer, 432, 0
                    )
                    // The weight literal is 1.0f. The guard keeps the positive-weight rule that
                    // LayoutWeightElement expects.
                    if (!(1.0f > 0.0)) {
                        A.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weighted element takes the leftover width, which pushes the switch to
                    // the far end of the row.
                    z.c_2.a(composer, LayoutWeightElement(q2.g_2.coerceAtMost(1.0f, Float.MAX_VALUE), true))
                    z.c_2.a(
                        composer,
                        androidx.compose.foundation.layout.c_2.j(modifier, AppTheme.getPaddings(composer).horizontalSpacing)
                    )
                    // The state is read again here so that the switch's checked value comes from
                    // stateHolder at this point.
                    val switchState = stateHolder.value as ScreenUiState
                    val enabled = switchState.enabled
                    composer.S(1984285413)
                    val changeChanged = composer.g(model)
                    var changeCallback = composer.H()
                    if (changeChanged || changeCallback === empty) {
                        // ViewModelCallback case 2 receives the new switch value. Like the actions
                        // above, it is rebuilt when the model changes.
                        changeCallback = ViewModelCallback(model, 2)
                        composer.d0(changeCallback)
                    }
                    val handleChange = changeCallback as Function1<*, *>
                    composer.p(false)
                    // The same transparent colour fills the third and sixth ToggleColors slots.
                    val transparent: Long = h0.s_2.f
                    CommonComponents.Switch(
                        enabled, handleChange, null, false,
                        ToggleColors(
                            AppTheme.getColors(composer).accent, AppTheme.getColors(composer).accentTrack, transparent,
                            AppTheme.getColors(composer).inactive, AppTheme.getColors(composer).textPrimary, transparent
                        ),
                        composer, 0
                    )
                    // This p(true) closes the row, which was opened after its policy and locals
                    // were set. The second p(true) below closes the outer column.
                    composer.p(true)

                    z.c_2.a(
                        composer,
                        androidx.compose.foundation.layout.c_2.d(modifier, AppTheme.getPaddings(composer).sectionSpacing)
                    )
                    // The footer label spans the full width (fraction 1.0) after a section-sized
                    // vertical gap.
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    L.O_2.a(
                        Composables.stringResource(2131755045, composer), fullWidth,
                        AppTheme.getColors(composer).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.getTypography(composer).n, composer, 48, 0, 65528
                    )
                    composer.p(true)
                }
            }
            // Branch 1 reads no change flags and never skips. target must be the String that is
            // drawn as the label.
            1 -> {
                val composer = arg1 as O.o
                val boxModifier: a0.p_2 = a0.m_2.b
                val columnPolicy: z.s_2 = z.r_2.a(z.j_2.b, a0.c_2.u, composer, 0)
                val keyHash = composer.P_3
                val locals: O.j0_2 = composer.m()
                val materialized = a0.a_2.d(composer, boxModifier)
                val nodeFactory: z0.z_2 = z0.i.b
                composer.W()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                O.b_2.v(composer, z0.i.e, columnPolicy)
                O.b_2.v(composer, z0.i.d, locals)
                val setKeyHash: z0.h_2 = z0.i.f
                if (composer.O_3 || composer.H() != keyHash) {
                    m4.a_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                O.b_2.v(composer, z0.i.c, materialized)
                // The gap height comes from LocalDimensions, not from AppTheme. A missing provider
                // would give that local's default.
                z.c_2.a(
                    composer,
                    androidx.compose.foundation.layout.c_2.d(
                        boxModifier, (composer.k(DimensionLocals.LocalDimensions) as Dimensions).itemSpacing
                    )
                )
                val textColor = (composer.k(ColorLocals.LocalColors) as Colors).textSecondary
                val textStyle: K0.O_2 = (composer.k(TypographyLocals.LocalTypography) as L.P_2).l
                L.O_2.a(
                    target as String, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    textStyle, composer, 0, 0, 65530
                )
                composer.p(true)
            }
            2 -> {
                val composer = arg1 as O.o
                val changed = (arg2 as Number).toInt()
                // This uses the same 0x11/16 skip rule as branch 0.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val listModifier = androidx.compose.foundation.layout.c_2.c(a0.m_2.b, 1.0f)
                    composer.S(1603352407)
                    // The clickable item's callback is target itself. It is wrapped in
                    // InvokeAction case 5 and rebuilt whenever the callback instance changes.
                    val callback = target as Function1<*, *>
                    val callbackChanged = composer.g(callback)
                    var clickAction = composer.H()
                    if (callbackChanged || clickAction === O.k_2.a) {
                        clickAction = InvokeAction(5, callback)
                        composer.d0(clickAction)
                    }
                    val onClick = clickAction as Function0<*>
                    composer.p(false)
                    Widgets.ItemCallback(listModifier, onClick, composer, 6)
                }
            }
            else -> {
                val composer = arg1 as O.o
                composer.S(-439963824)
                // In the default branch, target must be a v1.m_2. Changes are checked with i(...)
                // here, while the model branches use g(...).
                val controller = target as v1.m_2
                val controllerChanged = composer.i(controller)
                var backAction = composer.H()
                if (controllerChanged || backAction === O.k_2.a) {
                    // ControllerAction case 6 calls n() on the controller.
                    backAction = ControllerAction(controller, 6)
                    composer.d0(backAction)
                }
                val onAction = backAction as Function0<*>
                composer.p(false)
                StatusScreens.StatusRoot(onAction, composer, 0)
            }
        }
    }

}
