/*
 * Supplies composable content bodies for several screens from one Function3 type, with caseIndex
 * choosing the body and target carrying that body's input. Branch 0 collects a ScreenViewModel's
 * uiState and builds an action button plus a column holding a tappable toggle row and a footer
 * label, emitting layout nodes directly through the composer. Branch 1 emits a column with a
 * spacer and the target string, branch 2 turns a Function1 into a full-width item click, and the
 * default branch gives a NavController's pop action to StatusRoot. Handlers in every branch are
 * stored in the composer and rebuilt only when their inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.navigation

import actions.ViewModelCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import apptheme.AppTheme
import callbacks.InvokeAction
import common.Composables
import components.CommonComponents
import controls.ToggleColors
import handlers.StateToggleAction
import helpers.KeyHashUpdater
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import material.Icons
import material.TextViews
import node.ComposeNodes
import runtime.call
import app.speedtest2.StatusScreens
import theme.ColorLocals
import theme.Colors
import theme.DimensionLocals
import theme.Dimensions
import theme.TypographyLocals
import widgets.Widgets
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
 * NavController otherwise.
 */
class ScreenContentLambda(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * composerArg is always cast to Composer. Only branches 0 and 2 read changedArg, as an Int flags
     * value. scopeArg is never read.
     */
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ) {
        // Branches 0 and 2 may skip when the caller reports unchanged input; branch 1 and the
        // default branch always compose their content.
        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                // Worked check: changed = 16 masks to 16, so the group is skipped if
                // composer.skipping is true; changed = 17 masks to 17 and changed = 0 masks to 0,
                // so the body runs. A changedArg that is not a Number makes the cast throw.
                val changed = (changedArg as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val model = target as ScreenViewModel
                    // collectAsState subscribes this composition to model.uiState, so a new state
                    // value recomposes the body; stateHolder keeps the State object itself so
                    // later code can read its current value and pass it to the toggle action.
                    val stateHolder: State<*> = composer.call { model.uiState.collectAsState() }
                    // This snapshot feeds only the action button's loading flag; the switch
                    // further down reads the holder again.
                    val state = stateHolder.value as ScreenUiState
                    // Title, description and button label are resolved on every pass that is not
                    // skipped; none of them is remembered.
                    val title = Composables.stringResource(2131755044, composer)
                    val description = Composables.stringResource(2131755043, composer)
                    val buttonLabel = Composables.stringResource(2131755040, composer)
                    composer.startReplaceGroup(-749627601)
                    // The stored action is kept unless changed(model) reports a change or the stored
                    // value is the `empty` sentinel. Either way a new ViewModelAction bound to the
                    // current model replaces it.
                    val requestChanged = composer.changed(model)
                    var requestAction = composer.rememberedValue()
                    val empty: Any = Composer.Empty
                    if (requestChanged || requestAction === empty) {
                        requestAction = ViewModelAction(model, 0)
                        composer.updateRememberedValue(requestAction)
                    }
                    val onRequest = requestAction as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-749632273)
                    val skipChanged = composer.changed(model)
                    var skipAction = composer.rememberedValue()
                    // This uses the same rule as the request action, with case 1 of
                    // ViewModelAction. Each action sits between its own startReplaceGroup(...) and endReplaceGroup() pair,
                    // so the two stored values stay apart.
                    if (skipChanged || skipAction === empty) {
                        skipAction = ViewModelAction(model, 1)
                        composer.updateRememberedValue(skipAction)
                    }
                    val onSkip = skipAction as Function0<*>
                    composer.endReplaceGroup()
                    // onRequest and onSkip are the two remembered ViewModelAction instances for
                    // cases 0 and 1, and state.loading comes from the snapshot taken at the top of
                    // this branch.
                    CommonComponents.ActionButton(
                        state.loading, title, description, buttonLabel, onRequest, onSkip,
                        null, null, null, composer, 0, 1984
                    )

                    // Column holding the toggle row and the footer label
                    val modifier: Modifier = Modifier
                    // The plain Modifier stays in modifier and is reused as the base for every
                    // later child modifier, so only the column gets the content padding.
                    val spacedModifier = modifier.padding(
                        AppTheme.getPaddings(composer).contentPadding.dp
                    )
                    val columnPolicy: MeasurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Key hash and locals are read before the node is started so they describe
                    // this position in the composition; they are written into the node right after
                    // it is created or reused.
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    // materialize resolves composed modifier elements against the composer's
                    // current locals into the form the node stores.
                    val columnModifier = composer.materialize(spacedModifier)
                    val nodeFactory: () -> Any = ComposeNodes.factory
                    // inserting selects between calling createNode(nodeFactory) and useNode(). The same node factory
                    // is reused for the row below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodes.setMeasurePolicy
                    // Updater.set applies the measure policy and then the locals to the current
                    // node through the ComposeNodes setters, which are reused unchanged for the
                    // row.
                    Updater<Any>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeNodes.setLocals
                    Updater<Any>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeNodes.setKeyHash
                    // The key hash is written only when inserting is set or when the stored value
                    // differs from compoundKeyHash. Otherwise this write is skipped.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodes.setModifier
                    Updater<Any>(composer).set(columnModifier, setModifier)

                    // Clickable row: title, icon and switch
                    composer.startReplaceGroup(1552084242)
                    // On Booleans, or does not short-circuit, so both changed(...) calls run on
                    // every pass; each call records its argument in the composer, and skipping one
                    // would shift every later remembered read in this group.
                    val toggleChanged = composer.changed(model) or composer.changed(stateHolder)
                    var toggleAction = composer.rememberedValue()
                    if (toggleChanged || toggleAction === empty) {
                        // StateToggleAction receives both the model and the State holder, so
                        // rebuilding it when either changes keeps it from holding an earlier model
                        // or holder.
                        toggleAction = StateToggleAction(1, model, stateHolder)
                        composer.updateRememberedValue(toggleAction)
                    }
                    val handleEnable = toggleAction as Function0<*>
                    composer.endReplaceGroup()
                    // Tapping anywhere in the row runs the remembered toggle action; the switch
                    // inside the row has its own separate change callback.
                    val rowModifier = androidx.compose.foundation.ClickModifiers.clickable(modifier, null, null, false, handleEnable, 28)
                    val verticalCenter: Alignment.Vertical = Alignment.CenterVertically
                    // Children of the row are centred vertically and packed from the start.
                    val rowPolicy: MeasurePolicy = RowPolicies.measurePolicy(Arrangement.Start, verticalCenter, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<Any>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(rowMaterialized, setModifier)
                    // Row contents in order: label, fixed horizontal gap, 24 dp icon, weighted
                    // spacer, gap, switch.
                    TextViews.text(
                        Composables.stringResource(2131755042, composer), null,
                        AppTheme.getColors(composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.getTypography(composer).bodyLarge, composer, 0, 0, 65530
                    )
                    Spacers.spacer(
                        composer,
                        modifier.width(AppTheme.getPaddings(composer).horizontalSpacing.dp)
                    )
                    val iconModifier = modifier.size(24.dp)
                    Icons.icon(
                        CommonComponents.iconPainter(2131230861, composer, 6), iconModifier,
                        AppTheme.getColors(composer).iconTint, composer, 432, 0
                    )
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set makes this spacer take all width left over by
                    // the other children, which pushes the trailing gap and the switch to the
                    // row's end.
                    Spacers.spacer(composer, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true))
                    Spacers.spacer(
                        composer,
                        modifier.width(AppTheme.getPaddings(composer).horizontalSpacing.dp)
                    )
                    // The switch reads stateHolder.value again instead of reusing state; both
                    // reads happen within the same composition pass.
                    val switchState = stateHolder.value as ScreenUiState
                    val enabled = switchState.enabled
                    composer.startReplaceGroup(1984285413)
                    val changeChanged = composer.changed(model)
                    var changeCallback = composer.rememberedValue()
                    if (changeChanged || changeCallback === empty) {
                        // Unlike the row's click action, this callback depends only on the model,
                        // so it is rebuilt when changed(model) reports a change and not when the
                        // State holder changes.
                        changeCallback = ViewModelCallback(model, 2)
                        composer.updateRememberedValue(changeCallback)
                    }
                    val handleChange = changeCallback as Function1<*, *>
                    composer.endReplaceGroup()
                    // Both transparent slots in ToggleColors get the raw bits of
                    // Color.Transparent, converted from its unsigned value to Long.
                    val transparent: Long = Color.Transparent.value.toLong()
                    CommonComponents.Switch(
                        enabled, handleChange, null, false,
                        ToggleColors(
                            AppTheme.getColors(composer).accent, AppTheme.getColors(composer).accentTrack, transparent,
                            AppTheme.getColors(composer).inactive, AppTheme.getColors(composer).textPrimary, transparent
                        ),
                        composer, 0
                    )
                    // This endNode() closes the row, which was opened after its policy and locals
                    // were set. The second endNode() below closes the outer column.
                    composer.endNode()

                    // From here the children belong to the column again: a vertical section gap,
                    // then a full-width secondary label.
                    Spacers.spacer(
                        composer,
                        modifier.height(AppTheme.getPaddings(composer).sectionSpacing.dp)
                    )
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    TextViews.text(
                        Composables.stringResource(2131755045, composer), fullWidth,
                        AppTheme.getColors(composer).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.getTypography(composer).labelMedium, composer, 48, 0, 65528
                    )
                    composer.endNode()
                }
            }
            // No skip check here: every invocation re-emits the column, and target must be a
            // String or the cast at the text call throws.
            1 -> {
                val composer = composerArg as Composer
                val boxModifier: Modifier = Modifier
                val columnPolicy: MeasurePolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(boxModifier)
                val nodeFactory: () -> Any = ComposeNodes.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<Any>(composer).set(columnPolicy, ComposeNodes.setMeasurePolicy)
                Updater<Any>(composer).set(locals, ComposeNodes.setLocals)
                val setKeyHash = ComposeNodes.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                }
                Updater<Any>(composer).set(materialized, ComposeNodes.setModifier)
                // Spacing, colour and text style are read straight from composition locals through
                // consume, and the cast to Dimensions, Colors or Typography fails if the provided
                // value has another type.
                Spacers.spacer(
                    composer,
                    boxModifier.height(
                        (composer.consume(DimensionLocals.LocalDimensions) as Dimensions).itemSpacing.dp
                    )
                )
                val textColor = (composer.consume(ColorLocals.LocalColors) as Colors).textSecondary
                val textStyle: TextStyle = (composer.consume(TypographyLocals.LocalTypography) as Typography).bodySmall
                TextViews.text(
                    target as String, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    textStyle, composer, 0, 0, 65530
                )
                // endNode closes the column opened above; each startReusableNode in this file is
                // matched by one endNode before its branch returns.
                composer.endNode()
            }
            // Same skip test on the changed flags as branch 0, with the same worked values.
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listModifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(1603352407)
                    val callback = target as Function1<*, *>
                    // changed(callback) compares by equality, so a new but equal Function1 keeps
                    // the remembered InvokeAction, while a different callback rebuilds it.
                    val callbackChanged = composer.changed(callback)
                    var clickAction = composer.rememberedValue()
                    if (callbackChanged || clickAction === Composer.Empty) {
                        clickAction = InvokeAction(5, callback)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClick = clickAction as Function0<*>
                    composer.endReplaceGroup()
                    // The item fills the full width and reports clicks through the remembered
                    // action.
                    Widgets.ItemCallback(listModifier, onClick, composer, 6)
                }
            }
            else -> {
                // Any caseIndex other than 0, 1 or 2, negative values included, ends up here.
                val composer = composerArg as Composer
                composer.startReplaceGroup(-439963824)
                // In the default branch, target must be a NavController. Changes are checked with changedInstance(...)
                // here, while the model branches use changed(...).
                val controller = target as NavController
                val controllerChanged = composer.changedInstance(controller)
                var backAction = composer.rememberedValue()
                if (controllerChanged || backAction === Composer.Empty) {
                    // ControllerAction case 6 calls popBackStack() on the controller.
                    backAction = ControllerAction(controller, 6)
                    composer.updateRememberedValue(backAction)
                }
                val onAction = backAction as Function0<*>
                composer.endReplaceGroup()
                // StatusRoot receives only the pop action; no navigation callback is built in this
                // branch.
                StatusScreens.StatusRoot(onAction, composer, 0)
            }
        }
    }

}
