/*
 * Builds the root screen on the raw Composer. mainScreen gets a NavHostController from
 * Saveables.remember with a context-bound saver and factory, keeps a drawer state and a coroutine
 * scope, and passes a drawer toggle to the back handler while the drawer is open. navigationEffect
 * launches a NavEffect block that is remembered per controller instance. The drawer is drawn with
 * MainContent as both its sheet and its body, and its route flag is true only on "home".
 */
@file:OptIn(InternalComposeApi::class)

package app.util

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext
import backhandling.BackHandlers
import kotlinx.coroutines.CoroutineScope
import mainnav.DrawerToggle
import mainnav.MainContent
import mainnav.NavEffect
import app.ui.swipe.SwipeValue
import material.Drawers
import nav.NavBackStackEntry
import nav.NavHostController
import nav.Navigator
import navfactory.ContextFactory
import navsave.SaveFunction
import root.RootRestart
import androidx.compose.runtime.Composer
import runtime.Effects
import saveable.Saveables
import saving.ContextRestorer
import screens.EffectRestart
import state.Saver
import java.util.Arrays

fun navigationEffect(controller: NavHostController, composer: Composer, changed: Int) {
    composer.startRestartGroup(-579280098)
    // The controller slot adds 4 if changedInstance reports a new instance and 2 otherwise. Masked
    // with 3, only 2 lets a skipping composer skip the effect.
    if ((((if (composer.changedInstance(controller)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1688498551)
        val invalid = composer.changedInstance(controller)
        var effect = composer.rememberedValue()
        // A different controller instance rebuilds the NavEffect block, so the launched block is
        // always built with the controller of the current pass.
        if (invalid || effect === Composer.Empty) {
            effect = NavEffect(controller, null)
            composer.updateRememberedValue(effect)
        }
        val block = effect as Function2<*, *, *>
        composer.endReplaceGroup()
        Effects.launched(composer, block, Unit)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(EffectRestart(changed, 1, controller))
    }
}

fun mainScreen(changed: Int, composer: Composer) {
    composer.startRestartGroup(1716646381)
    // Skipping needs changed to be exactly 0 while the composer is skipping; any nonzero flag runs
    // the body again.
    if (changed == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val navigators = arrayOfNulls<Navigator>(0)
        val context = composer.consume(LocalContext)
        val inputs = Arrays.copyOf(navigators, 0)
        val restore = SaveFunction.INSTANCE
        val save = ContextRestorer(context, 4)
        val saver = Saver(20, restore, save)
        // The ContextFactory is rebuilt when the context instance changes, so the controller
        // factory given to Saveables.remember always holds the current context.
        val invalid = composer.changedInstance(context)
        var factory = composer.rememberedValue()
        val empty = Composer.Empty
        if (invalid || factory === empty) {
            factory = ContextFactory(context, 2)
            composer.updateRememberedValue(factory)
        }
        val controller = Saveables.remember(inputs, saver, factory as Function0<*>, composer, 0, 4) as NavHostController
        val drawerState = Drawers.rememberState(composer)
        var scopeValue = composer.rememberedValue()
        // The coroutine scope is created on the first pass and then read back from the slot table,
        // so DrawerToggle receives the same scope on every pass.
        if (scopeValue === empty) {
            scopeValue = Effects.createScope(composer)
            composer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as CoroutineScope
        // Collecting currentBackStackEntryFlow into state makes each navigation recompose this
        // screen and update the route check below.
        val currentEntry = Effects.collectState(controller.currentBackStackEntryFlow, null, null, composer, 48, 2)
        // isOpen is true only when the drawer's current swipe value is Open; BackHandlers.handler
        // receives it together with the toggle.
        val isOpen = (drawerState.swipeState.currentValue.value as SwipeValue) == SwipeValue.Open
        composer.startReplaceGroup(-1001612957)
        // The toggle is rebuilt if either the scope instance or the drawer state changes.
        val invalidToggle = composer.changedInstance(scope) or composer.changed(drawerState)
        var toggle = composer.rememberedValue()
        if (invalidToggle || toggle === empty) {
            toggle = DrawerToggle(scope, drawerState, 0)
            composer.updateRememberedValue(toggle)
        }
        val onBack = toggle as () -> Unit
        composer.endReplaceGroup()
        BackHandlers.handler(isOpen, onBack, composer, 0, 0)
        // navigationEffect gets changed 0, so within its own group it compares the controller
        // instance and does not rely on this caller's flags.
        navigationEffect(controller, composer, 0)
        val drawerContent = composableLambda(composer, -702672268, true, MainContent(scope, drawerState, controller, 0))
        val entry = currentEntry.value as NavBackStackEntry?
        val route = entry?.destination?.route
        // The fourth argument is true only while the current route is "home". Before the first
        // back-stack entry arrives the route is null, so the argument is false.
        Drawers.drawer(
            drawerContent, null, drawerState, route == "home", 0L,
            composableLambda(composer, -304981489, true, MainContent(controller, scope, drawerState)), composer, 196614
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(RootRestart(changed, 4))
    }
}
