/*
 * Builds the app's connection chain for tests, and expects startLocalServer to have set the host
 * property beforehand. It creates a server repository, a VPN manager with split-tunnelling data in
 * an in-memory Room database, a VpnTunnelService created through Robolectric, and a
 * ConnectionController over the first two. The premium checker and the settings store are built
 * once and shared by the repository and the VPN manager, so both see one premium state and one
 * saved selection.
 */
package servers

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.room.Room
import app.alretia.NetworkInfoProvider
import app.alretia.SplitAppsManager
import app.vpn.ConnectionController
import app.vpn.VpnManager
import app.vpn.details.ServerDetailsLoader
import app.vpn.servers.ServerRepository
import connectivity.ConnectivityChecker
import credentials.CredentialsRepository
import credentials.InlineCredentialsConverter
import credentials.OutlineAccessKeyFetcher
import credentials.RemoteCredentialsResolver
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import net.galtator.IcmpPinger
import org.outline.vpn.VpnTunnelService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import serverinfo.ServerInfoRepository
import settings.SettingsStore
import store.PrefsCredentialStore

/**
 * The app's connection chain as its graph joins it, over the local server (started before): server
 * repository, VPN manager, the tunnel service bound as Android would bind it, and the controller.
 */
class VpnChain(context: Context) {
    val repository: ServerRepository
    val vpnManager: VpnManager
    /**
     * This field initializer runs before init, so the service is already created when init hands
     * over its binder.
     */
    val tunnel: VpnTunnelService = Robolectric.buildService(VpnTunnelService::class.java).create().get()
    val controller: ConnectionController

    init {
        val client = testClient()
        val store = PrefsCredentialStore(context)
        // One checker is passed to both the repository and the VPN manager.
        val premium = ConnectivityChecker(store)
        val settings = SettingsStore(context)
        repository = ServerRepository(ServerInfoRepository(client), IcmpPinger(client), ServerDetailsLoader(), settings, premium)
        val credentials = CredentialsRepository(InlineCredentialsConverter(), RemoteCredentialsResolver(client),
            OutlineAccessKeyFetcher(client, store))
        // The database lives only in memory, so each chain starts with no split-tunnelling data.
        val db = Room.inMemoryDatabaseBuilder(context, SplitTunnelingDatabase::class.java).build()
        vpnManager = VpnManager(context, credentials, SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context)),
            settings, premium)
        // Robolectric binds services only to binders it is handed: hand it the tunnel service's.
        shadowOf(context.applicationContext as android.app.Application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(context, VpnTunnelService::class.java), ComponentName(context, VpnTunnelService::class.java), tunnel.onBind(null))
        // The controller is built after the binding is registered, so any bind it starts reaches
        // the tunnel service.
        controller = ConnectionController(context, repository, vpnManager)
    }
}
