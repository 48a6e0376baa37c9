/*
 * Builds a fresh instance for a definition number, so one class can serve as many Koin definition
 * functions. Each call reads kind to choose the type. It then resolves that type's constructor
 * arguments from the scope it is given.
 */
package app.analytics

import app.home.HomeViewModel
import app.navigation.ScreenStore
import app.navigation.ScreenViewModel
import app.onboarding.OnboardingViewModel
import app.premium.PremiumViewModel
import app.review.TextConsumer
import app.speedtest2.SpeedTestViewModel
import app.ui.VpnViewModel
import app.ui.timer.TimerViewModel
import app.vpn.ConnectionController
import app.vpn.VpnManager
import app.vpn.details.ServerDetailsLoader
import app.vpn.servers.ServerRepository
import billing.SubscriptionManager
import locale.LocaleProvider
import network.NetworkMonitor
import credentials.CredentialsRepository
import credentials.InlineCredentialsConverter
import credentials.OutlineAccessKeyFetcher
import credentials.RemoteCredentialsResolver
import connectivity.ConnectivityChecker
import net.galtator.IcmpPinger
import net.galtator.PingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import serverinfo.ServerInfoRepository
import servers.ServersViewModel
import split.ui.SplitViewModel
import store.PrefsCredentialStore
import settings.SettingsStore
import app.connection.VpnConnector
import app.nav.NavigationTracker
import startup.AdLifecycleObserver

/**
 * The factory of ConfigBlock's definitions: [kind] is the number ConfigBlock registers each class
 * with, and each constructor's parameters are resolved from the scope. [ModuleDefinitions] is the
 * same factory under other names and another numbering.
 */
class DefinitionBlock(arity: Int, val kind: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Because of with(scope), each bare get() becomes Scope.get. It looks up the argument by the
     * constructor parameter's type when the definition is created. A type absent from the graph
     * makes that get() throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = with(scope) {
        // Any kind not listed here, such as 19 or 29, falls to else and builds
        // CredentialsRepository.
        when (kind) {
            0 -> FirebaseEventLogger()
            // NetworkMonitor and LocaleProvider are constructed here each time this kind runs, not
            // taken from the graph. Only their own arguments come from the scope.
            1 -> SubscriptionManager(get(), get(), NetworkMonitor(get()), get(), LocaleProvider(get()))
            2 -> NavigationTracker()
            3 -> TextConsumer()
            4 -> ads.AdController(get())
            5 -> AdLifecycleObserver(get())
            6 -> OnboardingViewModel(get())
            7 -> HomeViewModel(get(), get())
            8 -> VpnViewModel(get(), get(), get())
            9 -> ServersViewModel(get(), get())
            // ScreenStore is built anew for each ScreenViewModel, not shared through the graph.
            10 -> ScreenViewModel(ScreenStore(get()), get(), get())
            11 -> TimerViewModel(get())
            12 -> SplitViewModel(get(), get())
            13 -> SpeedTestViewModel(get(), get())
            14 -> PremiumViewModel(get(), get())
            15 -> VpnManager(get(), get(), get(), get(), get())
            16 -> ConnectionController(get(), get(), get())
            17 -> IcmpPinger(get())
            18 -> PingService()
            20 -> ConnectivityChecker(get())
            21 -> VpnConnector()
            22 -> PrefsCredentialStore(get())
            23 -> SettingsStore(get())
            24 -> ServerInfoRepository(get())
            // ServerDetailsLoader is likewise created here, with no arguments.
            25 -> ServerRepository(get(), get(), ServerDetailsLoader(), get(), get())
            26 -> InlineCredentialsConverter()
            27 -> RemoteCredentialsResolver(get())
            28 -> OutlineAccessKeyFetcher(get(), get())
            else -> CredentialsRepository(get(), get(), get())
        }
    }
}
