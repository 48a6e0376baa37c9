@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.screen

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.foundation.layout.HorizontalAlignElement
import facades.PaddingKt
import facades.SizeKt
import facades.GraphicsLayerModifierKt
import animation.VisibilityScope
import callbacks.SelectLambda
import composable.ContentSlot
import controls.ControlViews
import design.SpacingLocals
import design.SpacingSet
import graphics.BitmapImage
import graphics.TintFilter
import helpers.KeyHashUpdater
import home.ConnectButtonState
import home.HomeUiState
import home.HomeViewModel
import home.ViewModelLambda
import images.ImageComposables
import kotlin.time.Duration.Companion.milliseconds
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ColumnScopeInstance
import layout.IntrinsicMode
import layout.RowPolicies
import layout.RowScopeInstance
import layout.Spacers
import material.Dividers
import material.TextViews
import measure.ImageScales
import node.ComposeNodes
import paint.PainterFactory
import painter.ImagePainter
import res.ResourceAccess
import runtime.ComposerImpl
import runtime.ObservedState
import runtime.RuntimeHelpers
import runtime.SlotMarkers
import serverlist.ServerViews
import servers.ServerGroup
import text.FontWeights
import theme.AppTheme
import ui.Alignments
import ui.BaseModifier
import ui.BiasAlign
import ui.ModifierMaterializer
import util.UiUtils
import app.vpn.ServerState.Connected
import app.vpn.ServerState.Connecting
import app.vpn.ServerState.Disconnected
import widgets.StatusViews
import composable.*
import runtime.*
import theme.*

/**
 * One composable body shared by three call sites, chosen by variant; the three captured fields
 * mean different things per variant, so changing one variant's casts must not touch the others.
 */
class ScreenLambda(
    @JvmField val value: Any?,
    @JvmField val callback: Any?,
    @JvmField val value2: Any?,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val empty = SlotMarkers.empty
        when (variant) {
            0 -> {
                val scope = p1 as RowScopeInstance
                val composer = p2 as ComposerImpl
                var changed = (p3 as Number).toInt()
                // When the caller left the scope's change bits unset, probe the composer so bit 4
                // means the scope changed and bit 2 means it was unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Masking with 0x13 and getting 18 means the scope is unchanged and no forced
                // recomposition bit is set, so the whole group can be skipped only if the composer
                // also allows skipping.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the scope-change bits are forwarded, so each slot sees the same change
                    // state as this lambda.
                    val dirty = changed and 0xe
                    (value as ContentSlot).render(scope, composer, dirty)
                    // The optional slot sits in its own replace group so adding or removing it
                    // does not shift the slot positions of the last slot.
                    composer.startReplaceGroup(1176598174)
                    // The middle slot is optional
                    val middle = callback as ContentSlot?
                    if (middle != null) {
                        middle.render(scope, composer, dirty)
                    }
                    composer.end(false)
                    (value2 as ContentSlot).render(scope, composer, dirty)
                }
                return Unit
            }
            1 -> {
                val scope = p1 as ColumnScopeInstance
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Same change-bit probe and skip test as variant 0, folded into one expression
                // because the result is used only here.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = BaseModifier.instance
                    // The outer box takes all remaining height of the parent column.
                    val boxModifier = ColumnScopeInstance.weight(scope, base, 1.0f)
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val factory = ComposeNodes.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodes.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = ComposeNodes.setLocals
                    RuntimeHelpers.setNodeValue(composer, setLocals, boxLocals)
                    val setKeyHash = ComposeNodes.setKeyHash
                    // The key hash is only written on first insertion or when it differs from the
                    // one stored, to avoid a needless node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        KeyHashUpdater.update(boxHash, composer, boxHash, setKeyHash)
                    }
                    val setModifier = ComposeNodes.setModifier
                    RuntimeHelpers.setNodeValue(composer, setModifier, boxMaterialized)

                    // Background artwork, tinted with the theme color
                    val imageModifier = PaddingKt.padding(SizeKt.fillMaxSize(base, 1.0f), 0.0f, AppTheme.dimensions(composer).spacing, 0.0f, AppTheme.dimensions(composer).bottomInset, 5)
                    val resources = ResourceAccess.resources(composer)
                    // The TypedValue is remembered so the resource lookup reuses one object across
                    // recompositions.
                    var cachedTypedValue = composer.rememberedValue()
                    if (cachedTypedValue === empty) {
                        cachedTypedValue = TypedValue()
                        composer.updateRememberedValue(cachedTypedValue)
                    }
                    val typedValue = cachedTypedValue as TypedValue
                    resources.getValue(2131230904, typedValue, true)
                    val string = typedValue.string!!
                    // The drawable is reloaded only when the resolved resource path changes, so a
                    // configuration change that picks a different file rebuilds the bitmap while
                    // ordinary recompositions reuse it.
                    val pathChanged = composer.changed(string.toString())
                    var cachedImage = composer.rememberedValue()
                    if (pathChanged || cachedImage === empty) {
                        val drawable = resources.getDrawable(2131230904, null)
                        // This cast throws if the resource resolves to a non-bitmap drawable.
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        cachedImage = BitmapImage(bitmap)
                        composer.updateRememberedValue(cachedImage)
                    }
                    val image = cachedImage as BitmapImage
                    val alignment = BiasAlign(-0.5f, 0.0f)
                    val scale = ImageScales.standard
                    val tintColor = AppTheme.colors(composer).accent
                    val tint = TintFilter(tintColor, 5)
                    // The painter is rebuilt only when the image instance changes, keeping painter
                    // identity stable between frames.
                    val imageChanged = composer.changed(image)
                    var cachedPainter = composer.rememberedValue()
                    if (imageChanged || cachedPainter === empty) {
                        cachedPainter = PainterFactory.create(image, 1)
                        composer.updateRememberedValue(cachedPainter)
                    }
                    // The artwork is drawn before the column so the column's content is laid over
                    // it.
                    ImageComposables.image(cachedPainter as ImagePainter, imageModifier, alignment, scale, 0.03f, tint, composer, 221232, 0)

                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ModifierMaterializer.materialize(composer, base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, columnPolicy)
                    RuntimeHelpers.setNodeValue(composer, setLocals, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, setModifier, columnMaterialized)

                    // The header takes weight 1 so it and the stats box split the free height
                    // equally around the button.
                    val columnScope = ColumnScopeInstance.INSTANCE
                    val headerModifier = PaddingKt.padding(SizeKt.fillMaxWidth(ColumnScopeInstance.weight(columnScope, base, 1.0f), 1.0f), AppTheme.dimensions(composer).spacing)
                    val centerHorizontally = Alignments.centerHorizontally
                    val headerPolicy = ColumnPolicies.measurePolicy(Arrangements.center, centerHorizontally, composer, 54)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, headerPolicy)
                    RuntimeHelpers.setNodeValue(composer, setLocals, headerLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        KeyHashUpdater.update(headerHash, composer, headerHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, setModifier, headerMaterialized)

                    val state = value2 as ObservedState
                    StatusViews.statusTitle((state.value as HomeUiState).status, composer, 0)
                    Spacers.spacer(composer, SizeKt.height(base, AppTheme.dimensions(composer).spacing))
                    // Each layer lambda is remembered keyed on the state object, so the
                    // graphicsLayer modifier keeps the same block instance while the state is the
                    // same.
                    composer.startReplaceGroup(1047647246)
                    val indicatorStateChanged = composer.changed(state)
                    var cachedIndicatorLayer = composer.rememberedValue()
                    if (indicatorStateChanged || cachedIndicatorLayer === empty) {
                        cachedIndicatorLayer = LayerLambda(state, 1)
                        composer.updateRememberedValue(cachedIndicatorLayer)
                    }
                    val indicatorLayer = cachedIndicatorLayer as (Any?) -> Unit
                    composer.end(false)
                    val indicatorModifier = GraphicsLayerModifierKt.graphicsLayer(base, indicatorLayer)
                    StatusViews.statusIndicator((state.value as HomeUiState).status, indicatorModifier, composer, 0)
                    Spacers.spacer(composer, SizeKt.height(base, AppTheme.dimensions(composer).spacing))
                    composer.startReplaceGroup(1047658286)
                    val timerStateChanged = composer.changed(state)
                    var cachedTimerLayer = composer.rememberedValue()
                    if (timerStateChanged || cachedTimerLayer === empty) {
                        cachedTimerLayer = LayerLambda(state, 2)
                        composer.updateRememberedValue(cachedTimerLayer)
                    }
                    val timerLayer = cachedTimerLayer as (Any?) -> Unit
                    composer.end(false)
                    val timerModifier = GraphicsLayerModifierKt.graphicsLayer(base, timerLayer)
                    // Elapsed session time as HH:MM:SS
                    val stats = (state.value as HomeUiState).stats
                    // For example 3725000 ms becomes 01:02:05; hours are not wrapped at 24, so a
                    // long session can show more than two hour digits.
                    val elapsed = stats.durationMillis.milliseconds
                    val timerText = elapsed.toComponents { hours, minutes, seconds, _ ->
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    }
                    TextViews.text(timerText, timerModifier, 0L, 0L, FontWeights.semiBold,
                            UiUtils.textUnit(4294967296L, 2.5f), null, 0L, 0, false, 0, 0, AppTheme.typography(composer).headline, composer,
                            12779520, 0, 65372)
                    // Closes the header column opened above; the button and stats belong to the
                    // outer column.
                    composer.end(true)

                    val buttonModifier = SizeKt.fillMaxWidth(HorizontalAlignElement(centerHorizontally), 0.7f)
                    val status = (state.value as HomeUiState).status
                    // The when is exhaustive over the three statuses, so a new status must get a
                    // button state here.
                    val buttonState = when (status) {
                        is Connected -> ConnectButtonState.On
                        Connecting -> ConnectButtonState.Connecting
                        Disconnected -> ConnectButtonState.Off
                    }
                    ControlViews.connectButton(buttonState, callback as () -> Unit, buttonModifier, composer, 0)

                    val statsModifier = ColumnScopeInstance.weight(columnScope, base, 1.0f)
                    composer.startReplaceGroup(-1337532305)
                    val statsStateChanged = composer.changed(state)
                    var cachedStatsLayer = composer.rememberedValue()
                    if (statsStateChanged || cachedStatsLayer === empty) {
                        cachedStatsLayer = LayerLambda(state, 3)
                        composer.updateRememberedValue(cachedStatsLayer)
                    }
                    val statsLayer = cachedStatsLayer as (Any?) -> Unit
                    composer.end(false)
                    val statsBoxModifier = GraphicsLayerModifierKt.graphicsLayer(statsModifier, statsLayer)
                    val statsBoxPolicy = BoxPolicies.measurePolicy(Alignments.center, false)
                    val statsBoxHash = composer.compoundKeyHash
                    val statsBoxLocals = composer.currentCompositionLocalMap
                    val statsBoxMaterialized = ModifierMaterializer.materialize(composer, statsBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, statsBoxPolicy)
                    RuntimeHelpers.setNodeValue(composer, setLocals, statsBoxLocals)
                    if (composer.inserting || composer.rememberedValue() != statsBoxHash) {
                        KeyHashUpdater.update(statsBoxHash, composer, statsBoxHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, setModifier, statsBoxMaterialized)

                    val rowWidthModifier = SizeKt.fillMaxWidth(base, 1.0f)
                    val minSize = IntrinsicMode.Min
                    val rowModifier = PaddingKt.height(rowWidthModifier, minSize)
                    val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy)
                    RuntimeHelpers.setNodeValue(composer, setLocals, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        KeyHashUpdater.update(rowHash, composer, rowHash, setKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, setModifier, rowMaterialized)

                    val rowScope = RowScopeInstance.INSTANCE
                    val firstStatModifier = RowScopeInstance.equalWeight(rowScope)
                    StatusViews.statItem(2131230847, UiUtils.stringResource(2131755141, composer), (state.value as HomeUiState).stats.download, firstStatModifier, composer, 0)
                    Dividers.divider(PaddingKt.padding(base, 0.0f, AppTheme.dimensions(composer).spacing, 1), 1,
                            AppTheme.colors(composer).accent, composer, 48)
                    val secondStatModifier = RowScopeInstance.equalWeight(rowScope)
                    StatusViews.statItem(2131230849, UiUtils.stringResource(2131755142, composer), (state.value as HomeUiState).stats.upload, secondStatModifier, composer, 0)
                    // These four ends close, in order, the stats row, the stats box, the outer
                    // column and the outer box; their count must match the nodes started above.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)

                    val serverModifier = PaddingKt.padding(base, AppTheme.dimensions(composer).spacing)
                    val server = (state.value as HomeUiState).server
                    composer.startReplaceGroup(2079681934)
                    val viewModel = value as HomeViewModel
                    // The server click action is rebuilt only when the view model instance
                    // changes.
                    val viewModelChanged = composer.changed(viewModel)
                    var cachedAction = composer.rememberedValue()
                    if (viewModelChanged || cachedAction === empty) {
                        cachedAction = ViewModelLambda(viewModel, 2)
                        composer.updateRememberedValue(cachedAction)
                    }
                    val onServerClick = cachedAction as () -> Unit
                    composer.end(false)
                    StatusViews.serverPicker(server, onServerClick, serverModifier, composer, 0)
                }
                return Unit
            }
            else -> {
                val scope = p1 as VisibilityScope
                val composer = p2 as ComposerImpl
                (p3 as Number).toInt()
                val listModifier = PaddingKt.padding(BaseModifier.instance, 0.0f, (composer.consume(SpacingLocals.local) as SpacingSet).medium,
                        0.0f, 0.0f, 13)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ModifierMaterializer.materialize(composer, listModifier)
                val factory = ComposeNodes.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.setNodeValue(composer, ComposeNodes.setMeasurePolicy, columnPolicy)
                RuntimeHelpers.setNodeValue(composer, ComposeNodes.setLocals, columnLocals)
                val setKeyHash = ComposeNodes.setKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    KeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
                }
                RuntimeHelpers.setNodeValue(composer, ComposeNodes.setModifier, columnMaterialized)
                composer.startReplaceGroup(-563841461)
                // Each server gets its own replace group so its remembered click lambda stays
                // attached to that row's slot.
                for (server in (value as ServerGroup).servers) {
                    val id = server.info.id
                    val selectedId = callback as Int?
                    val selected = selectedId != null && id == selectedId
                    composer.startReplaceGroup(-563835208)
                    val onSelect = value2 as Function1<*, *>
                    // The click lambda is rebuilt when either the handler or the server instance
                    // changes.
                    val selectChanged = composer.changed(onSelect) or composer.changedInstance(server)
                    var cachedClick = composer.rememberedValue()
                    if (selectChanged || cachedClick === empty) {
                        cachedClick = SelectLambda(5, onSelect, server)
                        composer.updateRememberedValue(cachedClick)
                    }
                    val onClick = cachedClick as () -> Unit
                    composer.end(false)
                    ServerViews.serverRow(server, selected, onClick, composer, 0)
                }
                // Closes the loop group, then the column node.
                composer.end(false)
                composer.end(true)
                return Unit
            }
        }
    }
}
