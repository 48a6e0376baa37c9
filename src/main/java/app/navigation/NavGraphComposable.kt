package app.navigation

import apptheme.AppTheme
import common.Composables
import listeners.DefaultListener
import pages.Pages
import app.util.AppUtils
import app.speedtest2.StatusScreens
import widgets.Widgets
import wrappers.DelegatingAction
import O.*

/**
 * Each caseIndex renders one destination. The composer arrives as arg2, and the other arguments
 * are not read. Indices above 8 all render PremiumOfferScreen.
 */
class NavGraphComposable(
    @JvmField val controller: v1.m_2,
    @JvmField val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?
    ) {
        when (caseIndex) {
            0 -> {
                val composer = arg2 as O.o
                composer.S(-538987734)
                val source = controller
                // Controller changes are detected with i(...). A new controller instance rebuilds
                // the callback, so it never navigates on a stale controller.
                val closeChanged = composer.i(source)
                var closeCallback = composer.H()
                val empty: O.T_2 = O.k_2.a
                if (closeChanged || closeCallback === empty) {
                    closeCallback = ControllerCallback(source, 0)
                    composer.d0(closeCallback)
                }
                val handleClose = closeCallback as Function1<*, *>
                composer.p(false)
                composer.S(-538985852)
                val backChanged = composer.i(source)
                var backAction = composer.H()
                if (backChanged || backAction === empty) {
                    backAction = ControllerAction(source, 0)
                    composer.d0(backAction)
                }
                val back = backAction as Function0<*>
                composer.p(false)
                // NavGraphContent gets ControllerCallback 0 for navigation and ControllerAction 0
                // for back, which calls n().
                AppTheme.NavGraphContent(handleClose, back, null, composer, 0)
            }
            1 -> {
                val composer = arg2 as O.o
                composer.S(-1884991273)
                val source = controller
                val sourceChanged = composer.i(source)
                var backCallback = composer.H()
                if (sourceChanged || backCallback === O.k_2.a) {
                    backCallback = ControllerCallback(source, 1)
                    composer.d0(backCallback)
                }
                val onBack = backCallback as Function1<*, *>
                composer.p(false)
                // Only this branch passes the flag 48. DefaultListener(5) is built again on every
                // run and is not stored.
                Composables.EntryScreen(onBack, DefaultListener(5), null, composer, 48)
            }
            2 -> {
                val composer = arg2 as O.o
                composer.S(554310620)
                val source = controller
                val sourceChanged = composer.i(source)
                var backAction = composer.H()
                if (sourceChanged || backAction === O.k_2.a) {
                    backAction = ControllerAction(source, 1)
                    composer.d0(backAction)
                }
                val handleBack = backAction as Function0<*>
                composer.p(false)
                AppUtils.BackButtonHandler(handleBack, composer, 0)
            }
            3 -> {
                val composer = arg2 as O.o
                composer.S(1322363006)
                val source = controller
                val sourceChanged = composer.i(source)
                var backAction = composer.H()
                if (sourceChanged || backAction === O.k_2.a) {
                    backAction = ControllerAction(source, 2)
                    composer.d0(backAction)
                }
                val handleBack = backAction as Function0<*>
                composer.p(false)
                AppUtils.SettingsScreen(handleBack, null, composer, 0)
            }
            4 -> {
                val composer = arg2 as O.o
                composer.S(946364104)
                val source = controller
                val sourceChanged = composer.i(source)
                var backAction = composer.H()
                val empty: O.T_2 = O.k_2.a
                if (sourceChanged || backAction === empty) {
                    // ControllerAction 3 navigates home with options rather than calling n(). Both
                    // wrappers below delegate to this action.
                    backAction = ControllerAction(source, 3)
                    composer.d0(backAction)
                }
                val back = backAction as Function0<*>
                composer.p(false)
                composer.S(946369126)
                // The wrappers depend on `back`, not on the controller. They are rebuilt only when
                // the stored back action itself is replaced.
                val closeChanged = composer.g(back)
                var closeAction = composer.H()
                if (closeChanged || closeAction === empty) {
                    closeAction = DelegatingAction(back, 0)
                    composer.d0(closeAction)
                }
                val handleClose = closeAction as Function0<*>
                composer.p(false)
                // BackHandler receives false as its first argument, and the trailing 1 is passed
                // unchanged.
                Pages.BackHandler(false, handleClose, composer, 0, 1)
                composer.S(946370950)
                val wrapChanged = composer.g(back)
                var wrappedBack = composer.H()
                if (wrapChanged || wrappedBack === empty) {
                    // DelegatingAction case 1 wraps the same `back` as case 0 but is stored
                    // separately, so the back handler and the screen each hold their own instance.
                    wrappedBack = DelegatingAction(back, 1)
                    composer.d0(wrappedBack)
                }
                val handleBack = wrappedBack as Function0<*>
                composer.p(false)
                AppUtils.SettingsScreen(handleBack, null, composer, 0)
            }
            5 -> {
                val composer = arg2 as O.o
                composer.S(-1408296214)
                val source = controller
                val sourceChanged = composer.i(source)
                var backAction = composer.H()
                if (sourceChanged || backAction === O.k_2.a) {
                    backAction = ControllerAction(source, 4)
                    composer.d0(backAction)
                }
                val onBack = backAction as Function0<*>
                composer.p(false)
                Pages.LoadingIndicator(null, onBack, composer, 0)
            }
            6 -> {
                val composer = arg2 as O.o
                composer.S(862690518)
                val source = controller
                val closeChanged = composer.i(source)
                var closeCallback = composer.H()
                val empty: O.T_2 = O.k_2.a
                if (closeChanged || closeCallback === empty) {
                    closeCallback = ControllerCallback(source, 3)
                    composer.d0(closeCallback)
                }
                val handleClose = closeCallback as Function1<*, *>
                composer.p(false)
                composer.S(862692304)
                val backChanged = composer.i(source)
                var backAction = composer.H()
                if (backChanged || backAction === empty) {
                    backAction = ControllerAction(source, 5)
                    composer.d0(backAction)
                }
                val onBack = backAction as Function0<*>
                composer.p(false)
                Widgets.PremiumScreen(null, handleClose, onBack, composer, 0)
            }
            7 -> {
                val composer = arg2 as O.o
                composer.S(1320296354)
                val source = controller
                val backChanged = composer.i(source)
                var backAction = composer.H()
                val empty: O.T_2 = O.k_2.a
                if (backChanged || backAction === empty) {
                    // ControllerAction 7 calls n(). It is used for back, while ControllerCallback
                    // 4 navigates without options.
                    backAction = ControllerAction(source, 7)
                    composer.d0(backAction)
                }
                val handleBack = backAction as Function0<*>
                composer.p(false)
                composer.S(1320297928)
                val rideChanged = composer.i(source)
                var rideCallback = composer.H()
                if (rideChanged || rideCallback === empty) {
                    rideCallback = ControllerCallback(source, 4)
                    composer.d0(rideCallback)
                }
                val startRide = rideCallback as Function1<*, *>
                composer.p(false)
                StatusScreens.RideScreen(handleBack, startRide, null, composer, 0)
            }
            8 -> {
                val composer = arg2 as O.o
                composer.S(-763205284)
                val source = controller
                val sourceChanged = composer.i(source)
                var clickCallback = composer.H()
                if (sourceChanged || clickCallback === O.k_2.a) {
                    // ControllerCallback 5 reaches the else arm and navigates with
                    // NavOptionsConfig(28).
                    clickCallback = ControllerCallback(source, 5)
                    composer.d0(clickCallback)
                }
                val onClick = clickCallback as Function1<*, *>
                composer.p(false)
                Pages.HomeScreen(onClick, null, composer, 0)
            }
            else -> {
                val composer = arg2 as O.o
                composer.S(-838603382)
                val source = controller
                val sourceChanged = composer.i(source)
                var closeAction = composer.H()
                if (sourceChanged || closeAction === O.k_2.a) {
                    // ControllerAction 8 is not a listed case, so the else arm calls n().
                    closeAction = ControllerAction(source, 8)
                    composer.d0(closeAction)
                }
                val onClose = closeAction as Function0<*>
                composer.p(false)
                Widgets.PremiumOfferScreen(null, onClose, composer, 0)
            }
        }
    }

}
