/*
 * Holds the factory bodies for Koin definitions. Each instance's kind chooses one type to build,
 * and invoke receives the resolving Scope and a ParametersHolder. Constructor arguments come from
 * scope.get, so every dependency a kind names must be defined in the same Koin graph, and
 * resolving it may run another instance of this class. Kinds 0 to 28 each build one type, and any
 * other kind builds CredentialsResolver.
 */
package app.analytics

import ads.AdController
import ads.AdManager
import ads.ui.AdViewModel
import android.content.Context
import app.navigation.ScreenViewModel
import app.onboarding.OnboardingViewModel
import app.ui.VpnViewModel
import apps.InstalledAppsRepository
import apps.ui.AppsViewModel
import billing.BillingRepository
import billing.ui.PaywallViewModel
import connection.ConnectionManager
import connection.ConnectionRepository
import consent.ConsentManager
import credentials.CachedCredentials
import credentials.CredentialsProvider
import credentials.CredentialsResolver
import credentials.OutlineAccessKeyFetcher
import credentials.RemoteCredentialsResolver
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import latency.LatencyProbe
import latency.LatencyService
import latency.LatencyTester
import location.GeoIpService
import location.LocationProvider
import location.LocationSource
import network.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.AppPreferences
import selection.ServerSelection
import selection.ServerSelectionManager
import servers.ServersViewModel
import serverinfo.ServerInfoRepository
import app.vpn.servers.ServerRepository
import session.SessionStore
import settings.AppSettings
import settings.SettingsDataStore
import settings.SettingsRepository
import settings.SettingsStore
import settings.VpnSettings
import settings.ui.SettingsViewModel
import split.SplitTunnelRepository
import split.ui.SplitViewModel
import storage.KeyValueStore
import storage.SharedPrefsStore
import billing.SubscriptionManager
import subscription.SubscriptionService
import vpn.VpnController

/**
 * arity goes to Lambda, and kind is fixed per instance, so one instance always builds the same
 * type.
 */
class ModuleDefinitions(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        // The parameters are only type-checked; no value is taken from them, so every object is
        // built from scope lookups alone.
        p2 as ParametersHolder
        return when (kind) {
            0 -> AnalyticsLogger()

            1 -> SubscriptionService(
                scope.get<Context>(),
                scope.get<AppPreferences>(),
                scope.get<KeyValueStore>(),
                scope.get<AdManager>(),
                scope.get<VpnSettings>(),
            )

            2 -> SessionStore()

            3 -> {
                // The context is resolved but not passed on
                scope.get<Context>()
                ConsentManager()
            }

            4 -> AdController(
                scope.get<Context>(),
                scope.get<AppPreferences>(),
                scope.get<ConsentManager>(),
                scope.get<KeyValueStore>(),
            )

            5 -> AnalyticsService(scope.get<AdManager>(), scope.get<SubscriptionManager>())

            6 -> AdViewModel(scope.get<AdManager>(), scope.get<AppPreferences>(), scope.get<AppSettings>())

            7 -> SettingsViewModel(scope.get<AppSettings>())

            8 -> OnboardingViewModel(
                scope.get<ServerSelection>(),
                scope.get<ConnectionRepository>(),
                scope.get<AppSettings>(),
            )

            9 -> ServersViewModel(scope.get<ServerSelection>(), scope.get<ServerRepository>())

            10 -> VpnViewModel(
                scope.get<VpnSettings>(),
                scope.get<ConnectionRepository>(),
                scope.get<AppPreferences>(),
            )

            11 -> {
                // The repository is then cast to ConnectionManager, so this kind works only when
                // ConnectionRepository resolves to a ConnectionManager.
                val connectionRepository = scope.get<ConnectionRepository>()
                val viewModel = ScreenViewModel()
                val currentConnection = (connectionRepository as ConnectionManager).currentConnection
                // With no current connection, the view model keeps its initial state.
                if (currentConnection != null) {
                    // Start from the connection the manager already holds
                    viewModel.state.update { currentConnection }
                }
                viewModel
            }

            12 -> AppsViewModel(scope.get<InstalledAppsRepository>(), scope.get<ConnectionRepository>())

            13 -> SplitViewModel(scope.get<SplitTunnelRepository>(), scope.get<ConnectionRepository>())

            14 -> PaywallViewModel(scope.get<SubscriptionManager>(), scope.get<BillingRepository>())

            15 -> VpnController(
                scope.get<Context>(),
                scope.get<CredentialsProvider>(),
                scope.get<InstalledAppsRepository>(),
                scope.get<VpnSettings>(),
                scope.get<AppPreferences>(),
            )

            // Resolving this object also resolves VpnController, which in turn needs
            // CredentialsProvider, InstalledAppsRepository, VpnSettings and AppPreferences.
            16 -> ConnectionManager(
                scope.get<ServerSelection>(),
                scope.get<VpnController>(),
                scope.get<AppPreferences>(),
                scope.get<KeyValueStore>(),
                scope.get<BillingRepository>(),
            )

            17 -> GeoIpService(scope.get<ApiClient>())

            18 -> LocationProvider(scope.get<Context>(), 0)

            19 -> SharedPrefsStore(scope.get<Context>())

            20 -> SettingsRepository(scope.get<Context>(), scope.get<SettingsStore>())

            21 -> SettingsDataStore(scope.get<Context>())

            22 -> LatencyTester(scope.get<LatencyProbe>())

            23 -> LatencyProbe()

            24 -> ServerInfoRepository(scope.get<ApiClient>())

            // Location and latency come in through the LocationSource and LatencyService types, so
            // those types must be bound in the graph, not only the concrete providers built above.
            25 -> ServerSelectionManager(
                scope.get<ServerRepository>(),
                scope.get<LocationSource>(),
                scope.get<LatencyService>(),
                scope.get<VpnSettings>(),
                scope.get<AppPreferences>(),
            )

            26 -> CachedCredentials()

            27 -> RemoteCredentialsResolver(scope.get<ApiClient>())

            28 -> OutlineAccessKeyFetcher(scope.get<ApiClient>(), scope.get<AppPreferences>())

            else -> CredentialsResolver(
                scope.get<CachedCredentials>(),
                scope.get<RemoteCredentialsResolver>(),
                scope.get<OutlineAccessKeyFetcher>(),
            )
        }
    }
}
