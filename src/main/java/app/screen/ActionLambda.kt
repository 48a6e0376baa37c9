/*
 * Runs one composable call chosen by `variant`, unpacking the stored `value` and `callback` into
 * the arguments of a screen or widget from ServerViews, StatusViews, NavViews or ControlViews. An
 * instance is built with its fields first and invoked later with a Composer and a changed-flags
 * Int. The casts inside invoke therefore decide what each field must hold for a given variant.
 */
package app.screen

import androidx.compose.runtime.Composer
import controls.ControlViews
import extras.ExtrasViewModel
import info.InfoViewModel
import navigation.NavViews
import runtime.RuntimeHelpers
import serverlist.ServerViews
import settings.SettingsViewModel
import start.StartViewModel
import ui.UiModifier
import vpn.ConnectionStatus
import widgets.StatusViews

class ActionLambda : Function2<Any?, Any?, Unit> {
    @JvmField
    val variant: Int
    @JvmField
    val value: Any?
    @JvmField
    val callback: Any?

    constructor(value: Any?, flags: Int, variant: Int, callback: Any?) {
        this.variant = variant
        this.value = value
        this.callback = callback
    }

    /**
     * Takes callback first; like the other constructor it keeps only variant, value and callback.
     */
    constructor(callback: Any?, value: Any?, flags: Int, variant: Int, marker: Boolean) {
        this.variant = variant
        this.callback = callback
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Unit {
        val variant = this.variant
        // Both arguments are cast unchecked, so anything other than a Composer and an Int throws
        // ClassCastException before any view is drawn.
        val composer = composerArg as Composer
        changedArg as Int
        when (variant) {
            0 -> {
                val onClick = callback as () -> Unit
                // Only this branch passes 7 to RuntimeHelpers.updateChangedFlags; every other
                // branch passes 1.
                val flags = RuntimeHelpers.updateChangedFlags(7)
                ServerViews.actionButton(value as UiModifier, onClick, composer, flags)
                return Unit
            }
            1 -> {
                // Here callback holds the ConnectionStatus and value holds the modifier, so
                // callers must fill the fields in that order.
                val status = callback as ConnectionStatus
                val flags = RuntimeHelpers.updateChangedFlags(1)
                StatusViews.statusIndicator(status, value as UiModifier, composer, flags)
                return Unit
            }
            2 -> {
                val onNav = value as (Any?) -> Unit
                val onNavBack = callback as () -> Unit
                NavViews.navScreen(onNav, onNavBack, composer, RuntimeHelpers.updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val onNavBack = callback as () -> Unit
                val flags = RuntimeHelpers.updateChangedFlags(1)
                NavViews.settingsScreen(onNavBack, value as SettingsViewModel, composer, flags)
                return Unit
            }
            4 -> {
                val onNavBack = callback as () -> Unit
                val flags = RuntimeHelpers.updateChangedFlags(1)
                ControlViews.infoScreen(value as InfoViewModel, onNavBack, composer, flags)
                return Unit
            }
            5 -> {
                val onNav = value as (Any?) -> Unit
                val flags = RuntimeHelpers.updateChangedFlags(1)
                // Unlike branches 3, 4 and the else branch, the view model comes from callback and
                // the navigation function from value.
                ControlViews.startScreen(onNav, callback as StartViewModel, composer, flags)
                return Unit
            }
            else -> {
                val onNavBack = callback as () -> Unit
                val flags = RuntimeHelpers.updateChangedFlags(1)
                ServerViews.extrasScreen(value as ExtrasViewModel, onNavBack, composer, flags)
                return Unit
            }
        }
    }
}
