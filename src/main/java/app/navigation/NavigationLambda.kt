/*
 * Packs up to three captured values and a kind code into one two-argument function object that,
 * when invoked with a Composer and changed flags, casts the values and calls one of nine
 * composable functions. What first, second and third hold depends entirely on kind, so the
 * constructor and the branch of invoke must agree on each slot. Construction only stores values;
 * every type check happens later, through the casts in invoke.
 */
package app.navigation

import runtime.RuntimeHelpers
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ads.SharedAction
import app.nav.LaunchInScopeAction
import app.proxy.ProxyHelpers
import app.screens.NavigationScreen
import app.serverlist.ServerItems
import app.speedtest2.SpeedTestViewModel
import app.speedtest2.StatusScreens
import app.support.ListState
import app.ui.ButtonContent
import app.ui.VpnViewModel
import app.ui.util.UiHelpers
import app.ui.util2.ComposeHelpers
import app.util.AppUtils
import app.vpn.servers.OutlineVpnServer
import app.vpn.servers.VpnServerGroup
import servers.ServersViewModel

class NavigationLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 through 7 pick a specific screen or widget, and any other
     * value falls through to RideScreen.
     */
    val kind: Int
    /**
     * Untyped slots; the kind decides what each holds, and a null or wrongly typed value only
     * fails when invoke casts it.
     */
    val second: Any?
    val third: Any?
    val first: Any?

    // The changed flags passed to the constructors are not stored.
    constructor(
        group: VpnServerGroup?,
        index: Int?,
        onServerClick: ((Any?) -> Unit)?,
        changed: Int,
    ) {
        // Kind 7 routes to showGroup, which reads the group from second, the index from third and
        // the click callback from first, matching these assignments.
        this.kind = 7
        this.second = group
        this.third = index
        this.first = onServerClick
    }

    constructor(
        viewModel: ServersViewModel?,
        onNav: ((Any?) -> Unit)?,
        onBack: (() -> Unit)?,
        changed: Int,
    ) {
        // Kind 6 routes to ProxyHelpers.connect, which reads the view model from third, onNav from
        // first and onBack from second.
        this.kind = 6
        this.third = viewModel
        this.first = onNav
        this.second = onBack
    }

    constructor(
        second: Any?,
        first: ((Any?) -> Unit)?,
        third: Any?,
        changed: Int,
        kind: Int,
    ) {
        // The caller supplies the kind, so the values must already sit in the slots that kind's
        // branch reads; this overload differs from the next one only in parameter order.
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        changed: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // changedArg is only type-checked and never forwarded; each branch passes
        // RuntimeHelpers.updateChangedFlags of a fixed constant instead, 49 for kind 1 and 1 for
        // the rest.
        changedArg as Int
        when (kind) {
            0 -> {
                NavigationScreen.show(
                    first as (Any?) -> Unit,
                    second as () -> Unit,
                    third as ScreenViewModel?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            1 -> {
                ComposeHelpers.SupportScreen(
                    first as (Any?) -> Unit,
                    second as SharedAction?,
                    third as ListState?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(49)
                )
            }

            // Casts to String are non-null, so kind 2 fails on a null first or second value,
            // unlike the nullable casts used for most other slots.
            2 -> {
                AppUtils.ArrowIcon(
                    first as String,
                    second as String,
                    third as Modifier.Companion?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            3 -> {
                UiHelpers.ActionButton(
                    first as ButtonContent?,
                    second as () -> Unit,
                    third as Modifier?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            4 -> {
                ServerItems.row(
                    first as OutlineVpnServer?,
                    second as () -> Unit,
                    third as Modifier?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            5 -> {
                // The argument order here does not follow slot order: the view model comes from
                // second and the callback from first.
                ServerItems.bar(
                    second as VpnViewModel?,
                    first as (Any?) -> Unit,
                    third as LaunchInScopeAction?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            6 -> {
                ProxyHelpers.connect(
                    third as ServersViewModel?,
                    first as (Any?) -> Unit,
                    second as () -> Unit,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            7 -> {
                ProxyHelpers.showGroup(
                    second as VpnServerGroup,
                    third as Int?,
                    first as (Any?) -> Unit,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }

            else -> {
                StatusScreens.RideScreen(
                    second as () -> Unit,
                    first as (Any?) -> Unit,
                    third as SpeedTestViewModel?,
                    composer,
                    RuntimeHelpers.updateChangedFlags(1)
                )
            }
        }
        // The result is Unit whichever branch ran.
        return Unit
    }
}
