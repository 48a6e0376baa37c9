/*
 * Draws one of seven Compose layouts picked by kind, with payload and handler playing a different
 * role in each: kinds 0, 3 and 5 lay out icon buttons, and in 3 and 5 a title, within a
 * RowContentScope; kind 1 is a server row with flag, title and optional location line; kind 2 is a
 * five-item menu column; kind 4 wraps a card; any other kind shows a title beside an icon. Each
 * branch first decides from the changed bits whether it may skip, then emits its children straight
 * onto the composer. Click lambdas are cached in remembered slots inside keyed replace groups, so
 * the same instance survives recomposition until its key changes.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.util2.IconLabelButton
import app.ui.util2.getString
import app.vpn.servers.OutlineVpnServer
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnTypography
import nano.vpn.fast.free.secure.R
import servers.ServersViewModel

import z.RowContentScope

// Composable content for several screens and buttons; [kind] selects which one is drawn.
class ScreenContent(val kind: Int, val payload: Any?, val handler: Any?) :
    Function3<Any?, Any?, Any?, Unit> {

    /**
     * Secondary form used only for kind 2: the handler drives the first three items and the
     * payload, a j6.MenuViewModel, drives the last two.
     */
    constructor(handler: (Any?) -> Unit, payload: j6.MenuViewModel) : this(2, payload, handler)

    /**
     * composerValue must be a Composer and changedValue a Number, or the first casts throw before
     * any kind runs; receiver is read only by the row kinds 0, 1, 3 and 5, each of which casts it
     * to RowContentScope.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?) {
        val modifier = Modifier
        // Composer.Empty marks a remembered slot that was never written; each remember block
        // compares against it by identity so its lambda is built on first composition.
        val empty = Composer.Empty
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()
        when (kind) {
            0 -> {
                val rowScope = receiver as RowContentScope
                // Skip test: when bits 2 and 4 of changed (mask 6) are both clear, 4 is ORed in if
                // rowScope changed and 2 if not, and the result masked with 0x13 must equal 18 (16
                // + 2). E.g. changed 16 with an unchanged scope gives 18, so the body is skipped
                // when the composer is skipping; with a changed scope it gives 20, masked to 16,
                // and the row is drawn again.
                if (((if ((6 and changed) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // The menu button takes payload as its click directly, with no remembered
                    // wrapper, so kind 0 needs payload to be a () -> Unit.
                    IconLabelButton(R.drawable.ic_menu, payload as () -> Unit, null, null, 0L, 0.0f, composer, 0, 60)
                    layout.Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(rowScope))
                    val iconSize = 16f
                    // tint and iconSize go only to the labelled premium button; the menu and
                    // speed-test buttons pass 0L and 0.0f instead.
                    val tint = (composer.consume(VpnColorSchemeLocal.colorScheme.local) as VpnColorScheme).warning
                    val label = getString(R.string.home_premium, composer)
                    composer.startReplaceGroup(2079534294)
                    val callback = handler as (Any?) -> Unit
                    // The click lambda is remembered per callback. A new NavigateClick is built only when
                    // the callback instance changes or the slot is still empty.
                    val firstChanged = composer.changed(callback)
                    // changed(callback) has to come before rememberedValue(): both take the next
                    // slot of this group in turn, so swapping them would compare against the wrong
                    // slot.
                    var firstClick = composer.rememberedValue()
                    if (firstChanged || firstClick === empty) {
                        // The first argument of NavigateClick picks which action the callback gets: 0 and 1
                        // here, 2 to 4 in kind 2 and 6 in kind 5.
                        firstClick = NavigateClick(0, callback)
                        // Writes the new lambda into the slot just read, so later compositions
                        // reuse it for as long as callback compares equal to the stored one.
                        composer.updateRememberedValue(firstClick)
                    }
                    val onFirstClick = firstClick as () -> Unit
                    // Closes the group opened by startReplaceGroup(2079534294). Every startReplaceGroup must be
                    // matched by endReplaceGroup() before the next call, or group keys fall out of step.
                    composer.endReplaceGroup()
                    IconLabelButton(R.drawable.ic_offers_adblock, onFirstClick, null, label, tint, iconSize, composer, 196608, 4)
                    // The theme's small padding, read through VpnPaddingsHolder, separates the two
                    // trailing buttons.
                    layout.Spacers.spacer(composer, modifier.width((composer.consume(VpnPaddingsHolder.localPaddings.local) as VpnPaddings).small.dp))
                    // A second group with its own key keeps this lambda in a slot apart from the
                    // first, though both are keyed on the same callback.
                    composer.startReplaceGroup(2079540760)
                    val secondChanged = composer.changed(callback)
                    var secondClick = composer.rememberedValue()
                    if (secondChanged || secondClick === empty) {
                        secondClick = NavigateClick(1, callback)
                        composer.updateRememberedValue(secondClick)
                    }
                    val onSecondClick = secondClick as () -> Unit
                    composer.endReplaceGroup()
                    IconLabelButton(R.drawable.ic_home_speedtest, onSecondClick, null, null, 0L, 0.0f, composer, 0, 60)
                }
            }
            // Server row: flag, a column holding the title and optional location line, a weighted
            // spacer and a trailing arrow.
            1 -> {
                val rowScope = receiver as RowContentScope
                // Same skip test as kind 0: changed 16 with an unchanged scope is skipped when the
                // composer is skipping.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    // A null payload gives the flag a null uri and leaves out the location row
                    // below.
                    val info = payload as OutlineVpnServer?
                    r0.SharedHelpers.flagIcon(info?.flagUri, null, 0.0f, false, 0.0f, composer, 0, 30)
                    layout.Spacers.spacer(composer, modifier.width(W4.AppTheme.paddings(composer).normal.dp))
                    // The column node is built by hand: policy, key hash, locals and materialized
                    // modifier are gathered first, then written onto the node once it has been
                    // created or reused.
                    val columnPolicy = layout.ColumnPolicies.measurePolicy(Arrangement.Center, Alignment.Start, composer, 6)
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(modifier)
                    val createNode = z0.UiNodeSetters.factory
                    // Opens the column node; the endNode after the location group must match it.
                    composer.startReusableNode()
                    // inserting is true during the first composition. A new layout node is created then, and
                    // otherwise the existing one is reused through useNode.
                    if (composer.inserting) composer.createNode(createNode)
                    else composer.useNode()
                    val setMeasurePolicy = z0.UiNodeSetters.setMeasurePolicy
                    runtime.Effects.setNodeValue(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = z0.UiNodeSetters.setLocals
                    runtime.Effects.setNodeValue(composer, setLocals, columnLocals)
                    val setKeyHash = z0.UiNodeSetters.setKeyHash
                    // The key hash is stored only on first insertion or when the remembered value
                    // differs, so an unchanged column skips the store on recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKey) m4.CompositeKeyHash.store(columnKey, composer, columnKey, setKeyHash)
                    val setModifier = z0.UiNodeSetters.setModifier
                    runtime.Effects.setNodeValue(composer, setModifier, columnModifier)
                    val bold = FontWeight.SemiBold
                    val titleStyle = W4.AppTheme.typography(composer).bodyMedium
                    // Here handler is the title text, not a callback. In this kind the payload
                    // carries the optional OutlineVpnServer details.
                    material.TextViews.text(handler as String, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502)
                    // The replace group lets the location row's slots appear or vanish as one unit
                    // when info switches between null and non-null.
                    composer.startReplaceGroup(-1136615975)
                    if (info != null) {
                        layout.Spacers.spacer(composer, modifier.height(W4.AppTheme.paddings(composer).extraSmall.dp))
                        val centerVertically = Alignment.CenterVertically
                        // The row reuses the node factory and setters fetched for the column; only
                        // its policy, locals, key and modifier are new, and its children center
                        // vertically.
                        val rowPolicy = layout.RowPolicies.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                        val rowKey = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowModifier = composer.materialize(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) composer.createNode(createNode)
                        else composer.useNode()
                        runtime.Effects.setNodeValue(composer, setMeasurePolicy, rowPolicy)
                        runtime.Effects.setNodeValue(composer, setLocals, rowLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKey) m4.CompositeKeyHash.store(rowKey, composer, rowKey, setKeyHash)
                        runtime.Effects.setNodeValue(composer, setModifier, rowModifier)
                        val secondaryColor = W4.AppTheme.colors(composer).onSurfaceSubdued
                        val bodyStyle = W4.AppTheme.typography(composer).labelMedium
                        // Country name, divider and city all use the onSurfaceSubdued colour and
                        // labelMedium, with small spacers on each side of the divider.
                        material.TextViews.text(info.countryName, null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                        layout.Spacers.spacer(composer, modifier.width(W4.AppTheme.paddings(composer).small.dp))
                        q2.ScreenHelpers.verticalDivider(null, 0.0f, W4.AppTheme.colors(composer).onSurfaceSubdued, composer, 0, 3)
                        layout.Spacers.spacer(composer, modifier.width(W4.AppTheme.paddings(composer).small.dp))
                        material.TextViews.text(info.info.city, null, W4.AppTheme.colors(composer).onSurfaceSubdued, 0L, null, 0L, null, 0L, 0, false, 0, 0, W4.AppTheme.typography(composer).labelMedium, composer, 0, 0, 65530)
                        // Closes the row node opened by startReusableNode above.
                        composer.endNode()
                    }
                    // Closes the group opened by startReplaceGroup(-1136615975). The next endNode() closes the
                    // column node.
                    composer.endReplaceGroup()
                    composer.endNode()
                    // Back in rowScope after the column closes: a weighted spacer, then the arrow
                    // icon ending the row.
                    layout.Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(rowScope))
                    material.Icons.icon(a5.KoinCompose.painterResource(R.drawable.ic_row_arrow, composer, 6), null, 0L, composer, 48, 12)
                }
            }
            // Menu column of five items: the first three pass true as their third argument and the
            // last two false, and only the adblock item passes Dp(1.5f) where the others pass
            // null.
            2 -> {
                // With no receiver only bits 16 and 1 of changed count: 16 gives 16 and 0x11 ==
                // 16, allowing a skip, while 17 gives 17 and forces the column to be drawn.
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val localDimens = VpnPaddingsHolder.localPaddings.local
                    // The same normal padding serves both as the padding here and as the vertical
                    // spacing between items.
                    val columnModifier = modifier.padding((composer.consume(localDimens) as VpnPaddings).normal.dp)
                    val spacing = (composer.consume(localDimens) as VpnPaddings).normal
                    // spacedBy places that spacing only between consecutive items, not before the
                    // first or after the last.
                    val columnPolicy = layout.ColumnPolicies.measurePolicy(Arrangement.spacedBy(spacing.dp), Alignment.Start, composer, 0)
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val createNode = z0.UiNodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(createNode)
                    else composer.useNode()
                    // Written with the same setter order as kind 1's column; the endNode at the
                    // end of this branch closes it.
                    runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, columnPolicy)
                    runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, columnLocals)
                    val setKeyHash = z0.UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKey) m4.CompositeKeyHash.store(columnKey, composer, columnKey, setKeyHash)
                    runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
                    // fillMaxWidth(1.0f) gives each item the whole width inside the padded column.
                    val firstItemModifier = modifier.fillMaxWidth(1.0f)
                    val firstItemLabel = getString(R.string.menu_split, composer)
                    composer.startReplaceGroup(2126515964)
                    val callback = handler as (Any?) -> Unit
                    val firstChanged = composer.changed(callback)
                    var firstClick = composer.rememberedValue()
                    if (firstChanged || firstClick === empty) {
                        // NavigateClick 2, 3 and 4 serve the three handler-driven items, each
                        // remembered in its own keyed group against the same callback.
                        firstClick = NavigateClick(2, callback)
                        composer.updateRememberedValue(firstClick)
                    }
                    val onFirstClick = firstClick as () -> Unit
                    composer.endReplaceGroup()
                    r0.SharedHelpers.menuItem(R.drawable.ic_menu_split, firstItemLabel, true, onFirstClick, firstItemModifier, null, composer, 24960, 32)
                    val secondItemModifier = modifier.fillMaxWidth(1.0f)
                    val secondItemLabel = getString(R.string.menu_adblock, composer)
                    composer.startReplaceGroup(2126526613)
                    val secondChanged = composer.changed(callback)
                    var secondClick = composer.rememberedValue()
                    if (secondChanged || secondClick === empty) {
                        secondClick = NavigateClick(3, callback)
                        composer.updateRememberedValue(secondClick)
                    }
                    val onSecondClick = secondClick as () -> Unit
                    composer.endReplaceGroup()
                    r0.SharedHelpers.menuItem(R.drawable.ic_offers_feature_speed, secondItemLabel, true, onSecondClick, secondItemModifier, Dp(1.5f), composer, 221568, 0)
                    val thirdItemModifier = modifier.fillMaxWidth(1.0f)
                    val thirdItemLabel = getString(R.string.menu_faq, composer)
                    composer.startReplaceGroup(2126535569)
                    val thirdChanged = composer.changed(callback)
                    var thirdClick = composer.rememberedValue()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = NavigateClick(4, callback)
                        composer.updateRememberedValue(thirdClick)
                    }
                    val onThirdClick = thirdClick as () -> Unit
                    composer.endReplaceGroup()
                    r0.SharedHelpers.menuItem(R.drawable.ic_menu_faq, thirdItemLabel, true, onThirdClick, thirdItemModifier, null, composer, 24960, 32)
                    val fourthItemModifier = modifier.fillMaxWidth(1.0f)
                    val fourthItemLabel = getString(R.string.menu_rate, composer)
                    composer.startReplaceGroup(2126544631)
                    // payload must be a j6.MenuViewModel whenever kind is 2; the secondary
                    // constructor always passes one.
                    val viewModel = payload as j6.MenuViewModel
                    // These two clicks are remembered against the view model rather than handler,
                    // so a new callback instance does not rebuild them.
                    val fourthChanged = composer.changed(viewModel)
                    var fourthClick = composer.rememberedValue()
                    if (fourthChanged || fourthClick === empty) {
                        fourthClick = b6.MenuAction(viewModel, 0)
                        composer.updateRememberedValue(fourthClick)
                    }
                    val onFourthClick = fourthClick as () -> Unit
                    composer.endReplaceGroup()
                    r0.SharedHelpers.menuItem(R.drawable.ic_menu_rate, fourthItemLabel, false, onFourthClick, fourthItemModifier, null, composer, 24960, 32)
                    val fifthItemModifier = modifier.fillMaxWidth(1.0f)
                    val fifthItemLabel = getString(R.string.menu_share, composer)
                    composer.startReplaceGroup(2126554835)
                    val fifthChanged = composer.changed(viewModel)
                    var fifthClick = composer.rememberedValue()
                    if (fifthChanged || fifthClick === empty) {
                        // Same view model key as the rate item, with 1 instead of 0.
                        fifthClick = b6.MenuAction(viewModel, 1)
                        composer.updateRememberedValue(fifthClick)
                    }
                    val onFifthClick = fifthClick as () -> Unit
                    composer.endReplaceGroup()
                    r0.SharedHelpers.menuItem(R.drawable.ic_menu_share, fifthItemLabel, false, onFifthClick, fifthItemModifier, null, composer, 24960, 32)
                    // Closes the column node opened by startReusableNode.
                    composer.endNode()
                }
            }
            // Servers row: back button from payload, title between two equal weighted spacers,
            // then one action button.
            3 -> {
                val rowScope = receiver as RowContentScope
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val iconModifier = q2.ScreenHelpers.mirroredInRtl(composer)
                    // As in kind 0, payload is the click itself and must be a () -> Unit.
                    IconLabelButton(R.drawable.ic_back, payload as () -> Unit, iconModifier, null, 0L, 0.0f, composer, 0, 56)
                    layout.Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(rowScope))
                    material.TextViews.text(getString(R.string.servers_title, composer), null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, (composer.consume(VpnTypography.localTypography.local) as Typography).bodyMedium, composer, 196608, 0, 65502)
                    layout.Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(rowScope))
                    composer.startReplaceGroup(166391954)
                    // In kinds 3 and 4 a ServersViewModel takes the place of a callback. Here it
                    // arrives as handler, in kind 4 as payload.
                    val viewModel = handler as ServersViewModel
                    // Remembered against the view model, so the lambda is rebuilt only when a view
                    // model that compares unequal arrives.
                    val modelChanged = composer.changed(viewModel)
                    var actionClick = composer.rememberedValue()
                    if (modelChanged || actionClick === empty) {
                        // Built with 0 here; kind 4 builds the same action type from its view
                        // model with 1.
                        actionClick = e6.ServerListAction(viewModel, 0)
                        composer.updateRememberedValue(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.endReplaceGroup()
                    IconLabelButton(R.drawable.ic_offers_speed_download, onActionClick, null, null, 0L, 0.0f, composer, 0, 60)
                }
            }
            // Card kind with no receiver: payload is the ServersViewModel behind the click and
            // handler a MutableState passed to the card's content.
            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    composer.startReplaceGroup(1603357458)
                    // The card click is remembered against the view model in its own group before
                    // the card is emitted.
                    val viewModel = payload as ServersViewModel
                    val modelChanged = composer.changed(viewModel)
                    var itemClick = composer.rememberedValue()
                    if (modelChanged || itemClick === empty) {
                        itemClick = e6.ServerListAction(viewModel, 1)
                        composer.updateRememberedValue(itemClick)
                    }
                    val onItemClick = itemClick as () -> Unit
                    composer.endReplaceGroup()
                    // The content lambda is created under a fixed key with handler cast to
                    // MutableState<*>, so any other handler type throws before the card is drawn.
                    a.SharedHelpers.card(onItemClick, null, null, null, composable.ComposableLambdas.create(151824524, d6.StateText(handler as MutableState<*>, 1), composer), composer, 24576, 14)
                }
            }
            // Speed-test row: laid out like kind 3, with the speed-test title and an ic_menu_faq
            // button that calls handler through NavigateClick 6.
            5 -> {
                val rowScope = receiver as RowContentScope
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(rowScope)) 4 else 2) else changed) and 0x13) == 18 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val iconModifier = q2.ScreenHelpers.mirroredInRtl(composer)
                    IconLabelButton(R.drawable.ic_back, payload as () -> Unit, iconModifier, null, 0L, 0.0f, composer, 0, 56)
                    layout.Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(rowScope))
                    material.TextViews.text(getString(R.string.speedtest_title, composer), null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, (composer.consume(VpnTypography.localTypography.local) as Typography).bodyMedium, composer, 196608, 0, 65502)
                    layout.Spacers.spacer(composer, layout.RowScopeInstance.equalWeight(rowScope))
                    composer.startReplaceGroup(428249490)
                    val callback = handler as (Any?) -> Unit
                    // Unlike kind 3, this click is keyed on the handler callback, so a new
                    // callback instance rebuilds it.
                    val callbackChanged = composer.changed(callback)
                    var actionClick = composer.rememberedValue()
                    if (callbackChanged || actionClick === empty) {
                        actionClick = NavigateClick(6, callback)
                        composer.updateRememberedValue(actionClick)
                    }
                    val onActionClick = actionClick as () -> Unit
                    composer.endReplaceGroup()
                    IconLabelButton(R.drawable.ic_menu_faq, onActionClick, null, null, 0L, 0.0f, composer, 0, 60)
                }
            }
            else -> {
                // Fallback for any other kind. payload must be a String and handler an ImageVector, or
                // the casts throw.
                if ((changed and 0x11) == 16 && composer.skipping) composer.skipToGroupEnd()
                else {
                    val bold = FontWeight.SemiBold
                    val titleStyle = (composer.consume(VpnTypography.localTypography.local) as Typography).bodyMedium
                    material.TextViews.text(payload as String, null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502)
                    // The extraSmall padding separates the title from the icon that follows it.
                    layout.Spacers.spacer(composer, modifier.width((composer.consume(VpnPaddingsHolder.localPaddings.local) as VpnPaddings).extraSmall.dp))
                    val iconModifier = q2.ScreenHelpers.mirroredInRtl(composer)
                    // handler must be an ImageVector here; the icon gets the same modifier as the
                    // back buttons of kinds 3 and 5.
                    L.VectorIcons.icon(handler as ImageVector, iconModifier, 0L, composer, 48, 8)
                }
            }
        }
    }
}
