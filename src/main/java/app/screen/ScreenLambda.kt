/*
 * Supplies three scoped composable bodies chosen by `variant`: a row that runs up to three slot
 * lambdas, the home screen layout driven by a State holding HomeUiState, and a list of selectable
 * server rows. The fields `value`, `callback` and `value2` mean different things per variant and
 * are cast inside invoke, so a mismatched construction fails with ClassCastException during
 * composition. Layout nodes are emitted by hand with startReusableNode, Updater setters and
 * endNode, and each start must be paired with an endNode in the same nesting order. Remembered
 * objects come from composer slots in call order, so the sequence of rememberedValue calls has to
 * stay the same between compositions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.screen

import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import facades.PaddingKt
import facades.GraphicsLayerModifierKt
import animation.VisibilityScope
import callbacks.SelectLambda
import controls.ControlViews
import graphics.TintFilter
import helpers.KeyHashUpdater
import home.ConnectButtonState
import home.HomeUiState
import home.HomeViewModel
import home.ViewModelLambda
import images.ImageComposables
import kotlin.time.Duration.Companion.milliseconds
import layout.ColumnPolicies
import layout.ColumnScopeInstance
import layout.RowPolicies
import layout.RowScopeInstance
import layout.Spacers
import material.Dividers
import material.TextViews
import node.ComposeNodes
import res.ResourceAccess
import serverlist.ServerViews
import servers.ServerGroup
import theme.AppTheme
import util.UiUtils
import app.vpn.ServerState.Connected
import app.vpn.ServerState.Connecting
import app.vpn.ServerState.Disconnected
import widgets.StatusViews
import theme.*

class ScreenLambda(
    @JvmField val value: Any?,
    @JvmField val callback: Any?,
    @JvmField val value2: Any?,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Unit {
        // Sentinel that rememberedValue returns for a slot with nothing stored yet; every cache
        // below compares against it by identity.
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                val scope = scopeArg as RowScopeInstance
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the caller left the bits under 6 clear, the scope's own change state fills
                // them in: 4 if composer.changed(scope) is true, otherwise 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Example: changedArg 16 with an unchanged scope becomes 18, and 18 and 0x13 = 18,
                // so a skipping composer keeps the previous row; changedArg 0 becomes 2 and always
                // runs the slots.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the bits under 0xe are forwarded, and all three slots get the same
                    // value; changed 22 forwards 6.
                    val dirty = changed and 0xe
                    (value as ComposableLambda).invoke(scope, composer, dirty)
                    // The replace group keeps slot positions stable whether or not the optional
                    // middle slot is present, so toggling it does not shift the state of the third
                    // slot.
                    composer.startReplaceGroup(1176598174)
                    // The middle slot is optional
                    val middle = callback as ComposableLambda?
                    if (middle != null) {
                        middle.invoke(scope, composer, dirty)
                    }
                    composer.endReplaceGroup()
                    (value2 as ComposableLambda).invoke(scope, composer, dirty)
                }
                return Unit
            }
            1 -> {
                val scope = scopeArg as ColumnScopeInstance
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Uses the same flag logic as variant 0 folded into one expression, but changed
                // itself is left as passed.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val base = Modifier
                    // Weight 1 makes this box take the height left over in the caller's column,
                    // and the server picker emitted after the box closes gets only its measured
                    // size.
                    val boxModifier = ColumnScopeInstance.weight(scope, base, 1.0f)
                    // Box children are stacked and aligned to the top start corner.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val factory = ComposeNodes.factory
                    // The box opened here is closed by the last of the four endNode calls further
                    // down.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodes.setMeasurePolicy
                    Updater<Any>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeNodes.setLocals
                    Updater<Any>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeNodes.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        KeyHashUpdater.update(boxHash, composer, boxHash, setKeyHash)
                    }
                    val setModifier = ComposeNodes.setModifier
                    Updater<Any>(composer).set(boxMaterialized, setModifier)

                    // Background artwork, tinted with the theme color
                    val imageModifier = PaddingKt.padding(base.fillMaxSize(1.0f), 0.0f, AppTheme.dimensions(composer).spacing, 0.0f, AppTheme.dimensions(composer).bottomInset, 5)
                    val resources = ResourceAccess.resources(composer)
                    // The TypedValue is created once and then reused; getValue overwrites its
                    // contents on every composition.
                    var cachedTypedValue = composer.rememberedValue()
                    if (cachedTypedValue === empty) {
                        cachedTypedValue = TypedValue()
                        composer.updateRememberedValue(cachedTypedValue)
                    }
                    val typedValue = cachedTypedValue as TypedValue
                    resources.getValue(2131230904, typedValue, true)
                    // The !! throws NullPointerException if the resolved resource value carries no
                    // string.
                    val string = typedValue.string!!
                    // The resolved string keys the bitmap cache: the drawable is decoded again
                    // only on first use or when the string differs from the previous composition.
                    val pathChanged = composer.changed(string.toString())
                    var cachedImage = composer.rememberedValue()
                    if (pathChanged || cachedImage === empty) {
                        val drawable = resources.getDrawable(2131230904, null)
                        // The cast requires a BitmapDrawable, and any other drawable type throws
                        // ClassCastException.
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        cachedImage = bitmap.asImageBitmap()
                        composer.updateRememberedValue(cachedImage)
                    }
                    val image = cachedImage as ImageBitmap
                    // Horizontal bias -0.5 puts the artwork halfway between the start edge and the
                    // center, and vertical bias 0 centers it.
                    val alignment = BiasAlignment(-0.5f, 0.0f)
                    val scale = ContentScale.Fit
                    val tintColor = AppTheme.colors(composer).accent
                    val tint = TintFilter(tintColor, 5)
                    // A new BitmapPainter is built only when the ImageBitmap changes, so an
                    // unchanged bitmap keeps the same painter.
                    val imageChanged = composer.changed(image)
                    var cachedPainter = composer.rememberedValue()
                    if (imageChanged || cachedPainter === empty) {
                        cachedPainter = BitmapPainter(image)
                        composer.updateRememberedValue(cachedPainter)
                    }
                    ImageComposables.image(cachedPainter as Painter, imageModifier, alignment, scale, 0.03f, tint, composer, 221232, 0)

                    // This column holds the header, the connect button and the stats box; it gets
                    // the bare Modifier, so the enclosing box and the children decide its size.
                    val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(base)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<Any>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        KeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(columnMaterialized, setModifier)

                    val columnScope = ColumnScopeInstance.INSTANCE
                    // The header and the stats box each take weight 1 in this column, so they
                    // split the height left after the connect button equally.
                    val headerModifier = ColumnScopeInstance.weight(columnScope, base, 1.0f).fillMaxWidth(1.0f).padding(AppTheme.dimensions(composer).spacing.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // Header children are centered both vertically and horizontally.
                    val headerPolicy = ColumnPolicies.measurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
                    val headerHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<Any>(composer).set(headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerHash) {
                        KeyHashUpdater.update(headerHash, composer, headerHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(headerMaterialized, setModifier)

                    // value2 must be a State; its value is read several times below and cast to
                    // HomeUiState at each read.
                    val state = value2 as State<*>
                    StatusViews.statusTitle((state.value as HomeUiState).status, composer, 0)
                    Spacers.spacer(composer, base.height(AppTheme.dimensions(composer).spacing.dp))
                    // Each graphics-layer lambda sits in its own replace group with a fixed key
                    // and is rebuilt only when composer.changed(state) reports a change in the
                    // State passed in.
                    composer.startReplaceGroup(1047647246)
                    val indicatorStateChanged = composer.changed(state)
                    var cachedIndicatorLayer = composer.rememberedValue()
                    if (indicatorStateChanged || cachedIndicatorLayer === empty) {
                        cachedIndicatorLayer = LayerLambda(state, 1)
                        composer.updateRememberedValue(cachedIndicatorLayer)
                    }
                    val indicatorLayer = cachedIndicatorLayer as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val indicatorModifier = GraphicsLayerModifierKt.graphicsLayer(base, indicatorLayer)
                    StatusViews.statusIndicator((state.value as HomeUiState).status, indicatorModifier, composer, 0)
                    Spacers.spacer(composer, base.height(AppTheme.dimensions(composer).spacing.dp))
                    composer.startReplaceGroup(1047658286)
                    val timerStateChanged = composer.changed(state)
                    var cachedTimerLayer = composer.rememberedValue()
                    if (timerStateChanged || cachedTimerLayer === empty) {
                        cachedTimerLayer = LayerLambda(state, 2)
                        composer.updateRememberedValue(cachedTimerLayer)
                    }
                    val timerLayer = cachedTimerLayer as (Any?) -> Unit
                    composer.endReplaceGroup()
                    val timerModifier = GraphicsLayerModifierKt.graphicsLayer(base, timerLayer)
                    // Elapsed session time as HH:MM:SS
                    val stats = (state.value as HomeUiState).stats
                    val elapsed = stats.durationMillis.milliseconds
                    // toComponents splits the duration into whole hours, minutes and seconds, and
                    // the nanoseconds are dropped. For example, 3,723,000 ms gives 01:02:03. Hours
                    // do not wrap, so 90,000,000 ms gives 25:00:00.
                    val timerText = elapsed.toComponents { hours, minutes, seconds, _ ->
                        String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    }
                    TextViews.text(timerText, timerModifier, 0L, 0L, FontWeight.SemiBold,
                            UiUtils.textUnit(4294967296L, 2.5f), null, 0L, 0, false, 0, 0, AppTheme.typography(composer).headline, composer,
                            12779520, 0, 65372)
                    // Closes the header column, so the connect button below becomes a child of the
                    // outer column.
                    composer.endNode()

                    // Centered horizontally within the outer column, at 70% of its width.
                    val buttonModifier = HorizontalAlignElement(centerHorizontally).fillMaxWidth(0.7f)
                    val status = (state.value as HomeUiState).status
                    // The when has no else branch, so it must cover every status case; Connected
                    // is matched by type, Connecting and Disconnected by equality.
                    val buttonState = when (status) {
                        is Connected -> ConnectButtonState.On
                        Connecting -> ConnectButtonState.Connecting
                        Disconnected -> ConnectButtonState.Off
                    }
                    // callback must be the no-argument click handler for the connect button.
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
                    composer.endReplaceGroup()
                    val statsBoxModifier = GraphicsLayerModifierKt.graphicsLayer(statsModifier, statsLayer)
                    // The stats row is centered inside this weighted box.
                    val statsBoxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val statsBoxHash = composer.compoundKeyHash
                    val statsBoxLocals = composer.currentCompositionLocalMap
                    val statsBoxMaterialized = composer.materialize(statsBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(statsBoxPolicy, setMeasurePolicy)
                    Updater<Any>(composer).set(statsBoxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != statsBoxHash) {
                        KeyHashUpdater.update(statsBoxHash, composer, statsBoxHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(statsBoxMaterialized, setModifier)

                    val rowWidthModifier = base.fillMaxWidth(1.0f)
                    val minSize = IntrinsicSize.Min
                    // IntrinsicSize.Min sizes the row to the minimum intrinsic height its children
                    // report, not to the full available height.
                    val rowModifier = rowWidthModifier.height(minSize)
                    val rowPolicy = RowPolicies.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<Any>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<Any>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        KeyHashUpdater.update(rowHash, composer, rowHash, setKeyHash)
                    }
                    Updater<Any>(composer).set(rowMaterialized, setModifier)

                    val rowScope = RowScopeInstance.INSTANCE
                    val firstStatModifier = RowScopeInstance.equalWeight(rowScope)
                    // The first stat item shows the download value and the second the upload
                    // value, with a divider in the accent color between them.
                    StatusViews.statItem(2131230847, UiUtils.stringResource(2131755141, composer), (state.value as HomeUiState).stats.download, firstStatModifier, composer, 0)
                    Dividers.divider(PaddingKt.padding(base, 0.0f, AppTheme.dimensions(composer).spacing, 1), 1,
                            AppTheme.colors(composer).accent, composer, 48)
                    val secondStatModifier = RowScopeInstance.equalWeight(rowScope)
                    StatusViews.statItem(2131230849, UiUtils.stringResource(2131755142, composer), (state.value as HomeUiState).stats.upload, secondStatModifier, composer, 0)
                    // These four calls close, in order, the stats row, the stats box, the outer
                    // column and the weighted box, so the server picker below is a sibling of the
                    // box in the caller's column.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()

                    val serverModifier = base.padding(AppTheme.dimensions(composer).spacing.dp)
                    val server = (state.value as HomeUiState).server
                    // The server click action is remembered per view model and rebuilt only when
                    // composer.changed(viewModel) reports a change.
                    composer.startReplaceGroup(2079681934)
                    val viewModel = value as HomeViewModel
                    val viewModelChanged = composer.changed(viewModel)
                    var cachedAction = composer.rememberedValue()
                    if (viewModelChanged || cachedAction === empty) {
                        cachedAction = ViewModelLambda(viewModel, 2)
                        composer.updateRememberedValue(cachedAction)
                    }
                    val onServerClick = cachedAction as () -> Unit
                    composer.endReplaceGroup()
                    StatusViews.serverPicker(server, onServerClick, serverModifier, composer, 0)
                }
                return Unit
            }
            else -> {
                // This branch neither reads the changed flags nor skips, so the list is emitted on
                // every call; a changedArg that is not a Number still throws.
                val scope = scopeArg as VisibilityScope
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // The padding amount is the medium value of the VpnPaddings read through the local
                // held by VpnPaddingsHolder.
                val listModifier = PaddingKt.padding(Modifier, 0.0f, (composer.consume(VpnPaddingsHolder.localPaddings.local) as VpnPaddings).medium,
                        0.0f, 0.0f, 13)
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(listModifier)
                val factory = ComposeNodes.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<Any>(composer).set(columnPolicy, ComposeNodes.setMeasurePolicy)
                Updater<Any>(composer).set(columnLocals, ComposeNodes.setLocals)
                val setKeyHash = ComposeNodes.setKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    KeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
                }
                Updater<Any>(composer).set(columnMaterialized, ComposeNodes.setModifier)
                // The outer replace group wraps the whole loop, and an empty server list leaves an
                // empty column.
                composer.startReplaceGroup(-563841461)
                for (server in (value as ServerGroup).servers) {
                    val id = server.info.id
                    // A null callback marks no row as selected. With selectedId 7, every server
                    // whose info.id is 7 is marked, so duplicate ids mark several rows.
                    val selectedId = callback as Int?
                    val selected = selectedId != null && id == selectedId
                    // The groups inside the loop are positional, not keyed by id, so reordering
                    // servers makes changedInstance(server) report a change and rebuilds the
                    // cached click lambda.
                    composer.startReplaceGroup(-563835208)
                    val onSelect = value2 as Function1<*, *>
                    val selectChanged = composer.changed(onSelect) or composer.changedInstance(server)
                    var cachedClick = composer.rememberedValue()
                    if (selectChanged || cachedClick === empty) {
                        // The click lambda captures onSelect and this server, and it is rebuilt
                        // when onSelect changes by equality or the server changes by identity.
                        cachedClick = SelectLambda(5, onSelect, server)
                        composer.updateRememberedValue(cachedClick)
                    }
                    val onClick = cachedClick as () -> Unit
                    composer.endReplaceGroup()
                    ServerViews.serverRow(server, selected, onClick, composer, 0)
                }
                composer.endReplaceGroup()
                // Closes the list column opened before the loop.
                composer.endNode()
                return Unit
            }
        }
    }
}
