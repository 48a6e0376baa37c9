/*
 * Builds three Compose functions directly on the Composer: aboutScreen and pageScreen wrap
 * Utils.scaffold around a back bar made from onNavBack and a body, and expandableCard keeps a
 * remembered expanded flag and animates an arrow between two angles. Each function opens a restart
 * group and skips its body when the changed flags and the composer show no change. On exit, each
 * one gives the runtime a restart object that holds its arguments, so the function can be called
 * again on its own.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.util

import about.AboutContent
import about.AboutRestart
import about.ExpandToggle
import about.ExpandableContent
import animation.Animations
import base.Base
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import common.Utils
import app.nav.Screen
import pages.PageContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import screens.ScreenRestart
import theme.Spacing
import theme.SpacingLocals
import topbar.BackBarContent
import topbar.TextCardRestart
import utils.Shared
import androidx.compose.ui.Modifier.Companion as BaseModifier

// The FAQ screen, its expandable card and the help page.

fun aboutScreen(onNavBack: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(61047844)
    // onNavBack's slot adds 4 when changedInstance sees a new lambda and 2 when it does not.
    // Masking with 3 keeps that bit and bit 0 of changed, so the body is skipped only on 2 while
    // the composer is skipping. For example, an unchanged lambda with changed 0 gives (2 or 0) and
    // 3 = 2, which skips, and a new lambda gives 4 and 3 = 0, which runs the body.
    if ((((if (composer.changedInstance(onNavBack)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        Utils.scaffold(
            Alignment.CenterHorizontally,
            composableLambda(composer, 14114743, true, BackBarContent(onNavBack, 1)),
            AboutContent.BODY,
            composer,
            438,
            0
        )
    }
    // endRestartGroup returns null when nothing read in this call can invalidate it. Otherwise the
    // scope stores a restart object that calls the screen again with the same onNavBack and
    // changed.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(AboutRestart(changed, 0, onNavBack))
    }
}

fun pageScreen(onNav: (Screen) -> Unit, onNavBack: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(-993037880)
    // onNav adds 2 or 4 and onNavBack adds 16 or 32. The mask 0x13 keeps bits 0, 1 and 4, so only
    // 2 or 16 = 18 (both lambdas unchanged and no forced run) allows a skip.
    if ((((if (composer.changedInstance(onNav)) 4 else 2) or changed or (if (composer.changedInstance(onNavBack)) 32 else 16)) and 0x13) == 18 &&
        composer.skipping
    ) {
        composer.skipToGroupEnd()
    } else {
        // The platform actions are fetched before the scaffold so that PageContent receives them
        // together with onNav.
        val actions = Shared.rememberPlatformActions(composer)
        Utils.scaffold(
            null,
            composableLambda(composer, 183364501, true, BackBarContent(onNavBack, 2)),
            composableLambda(composer, -60986484, true, PageContent(onNav, actions)),
            composer,
            432,
            1
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ScreenRestart(onNav, changed, 2, onNavBack))
    }
}

fun expandableCard(title: String, body: String, modifier: BaseModifier?, composer: Composer, changed: Int) {
    composer.startRestartGroup(973544267)
    val resultModifier: BaseModifier?
    if (((changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(body)) 32 else 16) or 0x180) and 0x93) == 146 &&
        composer.skipping
    ) {
        composer.skipToGroupEnd()
        resultModifier = modifier
    } else {
        resultModifier = BaseModifier.INSTANCE
        composer.startReplaceGroup(709235036)
        // The expanded flag is created on the first composition, when the slot holds
        // Composer.Empty, and is read back from the slot table on every later pass.
        var expandedValue = composer.rememberedValue()
        val empty = Composer.Empty
        if (expandedValue === empty) {
            expandedValue = mutableStateOf(false)
            composer.updateRememberedValue(expandedValue)
        }
        val expanded = expandedValue as MutableState<Any?>
        composer.endReplaceGroup()
        // The target angle is 90 when expanded and 270 when collapsed, and animateFloat moves the
        // returned state toward that target.
        val rotation = Animations.animateFloat(if (expanded.value as Boolean) 90.0f else 270.0f, null, composer, 0, 30)
        val cardModifier = resultModifier.fillMaxWidth(1.0f)
        val paddingValue = (composer.consume(SpacingLocals.LOCAL) as Spacing).medium
        val padding = PaddingValues(paddingValue.dp, paddingValue.dp, paddingValue.dp, paddingValue.dp)
        composer.startReplaceGroup(709241938)
        var toggleValue = composer.rememberedValue()
        // The toggle closes over the same expanded state, so it is stored once and never rebuilt.
        if (toggleValue === empty) {
            toggleValue = ExpandToggle(expanded, 0)
            composer.updateRememberedValue(toggleValue)
        }
        val onToggle = toggleValue as () -> Unit
        composer.endReplaceGroup()
        Base.card(
            onToggle, cardModifier, null, padding,
            composableLambda(composer, 889102825, true, ExpandableContent(title, rotation, expanded, body)), composer, 24582, 4
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // resultModifier is the incoming modifier only when the body was skipped; after a full run
        // it is the empty modifier.
        restartScope.updateScope(TextCardRestart(title, body, resultModifier, changed, 2))
    }
}

/** The empty modifier as the card names it. */
private val BaseModifier.INSTANCE: BaseModifier get() = this
