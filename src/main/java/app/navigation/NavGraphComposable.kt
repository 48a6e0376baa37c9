/*
 * Renders one navigation destination per caseIndex, building that screen's back and navigation
 * handlers from the stored NavController. For each handler a branch opens a replace group and
 * reads the remembered slot. It builds a new ControllerAction or ControllerCallback only when the
 * controller instance changed or the slot still holds Composer.Empty, stores it, and closes the
 * group before calling the screen composable. Handlers therefore keep their identity across
 * recompositions while the same controller is passed. The start, read, update, end order must stay
 * the same on every pass, because the composer matches remembered values by position inside each
 * group.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import apptheme.AppTheme
import common.Composables
import listeners.DefaultListener
import pages.Pages
import app.util.AppUtils
import app.speedtest2.StatusScreens
import widgets.Widgets
import wrappers.DelegatingAction

/**
 * Each caseIndex renders one destination. The composer arrives as composerArg, and the other arguments
 * are not read. Indices above 8 all render PremiumOfferScreen.
 */
class NavGraphComposable(
    @JvmField val controller: NavController,
    @JvmField val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Only composerArg is read; a value that is not a Composer makes the cast throw
     * ClassCastException, while scopeArg, entryArg and changedArg are accepted to fit the
     * four-argument shape and ignored.
     */
    override fun invoke(
        scopeArg: Any?,
        entryArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ) {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                // Each remembered handler sits in its own replace group with a fixed key, so the
                // close callback and the back action in this branch occupy separate slots.
                composer.startReplaceGroup(-538987734)
                val source = controller
                // Controller changes are detected with changedInstance(...). A new controller instance rebuilds
                // the callback, so it never navigates on a stale controller.
                val closeChanged = composer.changedInstance(source)
                var closeCallback = composer.rememberedValue()
                val empty: Any = Composer.Empty
                // The identity check against the Empty sentinel catches the first composition,
                // when nothing has been stored yet; on later passes the stored callback is reused
                // as long as closeChanged is false.
                if (closeChanged || closeCallback === empty) {
                    closeCallback = ControllerCallback(source, 0)
                    composer.updateRememberedValue(closeCallback)
                }
                val handleClose = closeCallback as Function1<*, *>
                composer.endReplaceGroup()
                // changedInstance is called again inside this second group so the group keeps its
                // own record of the controller to compare against on the next pass.
                composer.startReplaceGroup(-538985852)
                val backChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                if (backChanged || backAction === empty) {
                    backAction = ControllerAction(source, 0)
                    composer.updateRememberedValue(backAction)
                }
                val back = backAction as Function0<*>
                composer.endReplaceGroup()
                // NavGraphContent gets ControllerCallback 0 for navigation and ControllerAction 0
                // for back, which calls popBackStack().
                AppTheme.NavGraphContent(handleClose, back, null, composer, 0)
            }
            // Entry screen: ControllerCallback 1 navigates to the chosen Screen with
            // NavOptionsConfig(22), the only branch here that uses those options.
            1 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(-1884991273)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var backCallback = composer.rememberedValue()
                if (sourceChanged || backCallback === Composer.Empty) {
                    backCallback = ControllerCallback(source, 1)
                    composer.updateRememberedValue(backCallback)
                }
                val onBack = backCallback as Function1<*, *>
                composer.endReplaceGroup()
                // DefaultListener(5) is constructed on every pass rather than remembered, so
                // EntryScreen receives a new listener instance on each recomposition.
                Composables.EntryScreen(onBack, DefaultListener(5), null, composer, 48)
            }
            // ControllerAction 1 calls popBackStack(); it is the only handler passed to
            // AppUtils.BackButtonHandler besides the composer.
            2 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(554310620)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                if (sourceChanged || backAction === Composer.Empty) {
                    backAction = ControllerAction(source, 1)
                    composer.updateRememberedValue(backAction)
                }
                val handleBack = backAction as Function0<*>
                composer.endReplaceGroup()
                AppUtils.BackButtonHandler(handleBack, composer, 0)
            }
            // Settings reached from the stack: ControllerAction 2 pops back, unlike branch 4,
            // which shows the same SettingsScreen but returns home.
            3 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(1322363006)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                if (sourceChanged || backAction === Composer.Empty) {
                    backAction = ControllerAction(source, 2)
                    composer.updateRememberedValue(backAction)
                }
                val handleBack = backAction as Function0<*>
                composer.endReplaceGroup()
                AppUtils.SettingsScreen(handleBack, null, composer, 0)
            }
            // Same SettingsScreen as branch 3, but every exit goes through ControllerAction 3,
            // which navigates to Destinations.home with NavOptionsConfig(24) instead of popping.
            4 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(946364104)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                val empty: Any = Composer.Empty
                if (sourceChanged || backAction === empty) {
                    // ControllerAction 3 navigates home with options rather than calling popBackStack(). Both
                    // wrappers below delegate to this action.
                    backAction = ControllerAction(source, 3)
                    composer.updateRememberedValue(backAction)
                }
                val back = backAction as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(946369126)
                // changed(back) compares the back action by equality, so both DelegatingAction
                // wrappers are rebuilt only after a new ControllerAction was stored above, which
                // follows a change of controller instance.
                val closeChanged = composer.changed(back)
                var closeAction = composer.rememberedValue()
                if (closeChanged || closeAction === empty) {
                    closeAction = DelegatingAction(back, 0)
                    composer.updateRememberedValue(closeAction)
                }
                val handleClose = closeAction as Function0<*>
                composer.endReplaceGroup()
                Pages.BackHandler(false, handleClose, composer, 0, 1)
                // A third group with its own key keeps the second wrapper's slot apart from the
                // first, even though both depend only on back.
                composer.startReplaceGroup(946370950)
                val wrapChanged = composer.changed(back)
                var wrappedBack = composer.rememberedValue()
                if (wrapChanged || wrappedBack === empty) {
                    wrappedBack = DelegatingAction(back, 1)
                    composer.updateRememberedValue(wrappedBack)
                }
                val handleBack = wrappedBack as Function0<*>
                composer.endReplaceGroup()
                AppUtils.SettingsScreen(handleBack, null, composer, 0)
            }
            // Connection report: ControllerAction 4 pops the back stack when the screen calls
            // onBack.
            5 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(-1408296214)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                if (sourceChanged || backAction === Composer.Empty) {
                    backAction = ControllerAction(source, 4)
                    composer.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                composer.endReplaceGroup()
                Pages.ConnectionReport(null, onBack, composer, 0)
            }
            // Premium screen: ControllerCallback 3 navigates to the Screen it is given with no
            // options, and ControllerAction 5 pops the back stack.
            6 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(862690518)
                val source = controller
                val closeChanged = composer.changedInstance(source)
                var closeCallback = composer.rememberedValue()
                val empty: Any = Composer.Empty
                if (closeChanged || closeCallback === empty) {
                    closeCallback = ControllerCallback(source, 3)
                    composer.updateRememberedValue(closeCallback)
                }
                val handleClose = closeCallback as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(862692304)
                val backChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                if (backChanged || backAction === empty) {
                    backAction = ControllerAction(source, 5)
                    composer.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                composer.endReplaceGroup()
                Widgets.PremiumScreen(null, handleClose, onBack, composer, 0)
            }
            7 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(1320296354)
                val source = controller
                val backChanged = composer.changedInstance(source)
                var backAction = composer.rememberedValue()
                val empty: Any = Composer.Empty
                if (backChanged || backAction === empty) {
                    // ControllerAction 7 calls popBackStack(). It is used for back, while ControllerCallback
                    // 4 navigates without options.
                    backAction = ControllerAction(source, 7)
                    composer.updateRememberedValue(backAction)
                }
                val handleBack = backAction as Function0<*>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1320297928)
                val rideChanged = composer.changedInstance(source)
                var rideCallback = composer.rememberedValue()
                if (rideChanged || rideCallback === empty) {
                    rideCallback = ControllerCallback(source, 4)
                    composer.updateRememberedValue(rideCallback)
                }
                val startRide = rideCallback as Function1<*, *>
                composer.endReplaceGroup()
                // RideScreen takes the back action first and the navigation callback second, the
                // reverse of the order PremiumScreen receives them in.
                StatusScreens.RideScreen(handleBack, startRide, null, composer, 0)
            }
            // Splash: ControllerCallback 5 is not one of the callback's listed indices, so clicks
            // navigate with NavOptionsConfig(28).
            8 -> {
                val composer = composerArg as Composer
                composer.startReplaceGroup(-763205284)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var clickCallback = composer.rememberedValue()
                if (sourceChanged || clickCallback === Composer.Empty) {
                    clickCallback = ControllerCallback(source, 5)
                    composer.updateRememberedValue(clickCallback)
                }
                val onClick = clickCallback as Function1<*, *>
                composer.endReplaceGroup()
                Pages.Splash(onClick, null, composer, 0)
            }
            else -> {
                // Reached for 9 and above and also for any negative caseIndex; every such value
                // renders the same offer screen with a back action that pops the stack.
                val composer = composerArg as Composer
                composer.startReplaceGroup(-838603382)
                val source = controller
                val sourceChanged = composer.changedInstance(source)
                var closeAction = composer.rememberedValue()
                if (sourceChanged || closeAction === Composer.Empty) {
                    // ControllerAction 8 is not a listed case, so the else arm calls popBackStack().
                    closeAction = ControllerAction(source, 8)
                    composer.updateRememberedValue(closeAction)
                }
                val onClose = closeAction as Function0<*>
                composer.endReplaceGroup()
                // Only a close handler is supplied; PremiumOfferScreen receives no navigation
                // callback.
                Widgets.PremiumOfferScreen(null, onClose, composer, 0)
            }
        }
    }

}
