/*
 * Renders the ad-block screen for a user without premium and taps its "Block ads" switch. The
 * screen sits over a real credential store, settings store, server repository and VPN manager,
 * with split-tunnelling data in an in-memory Room database. The test checks that the tap calls
 * onOpenPremium once. It also checks that neither the view model's enabled state nor the
 * system-DNS setting changes. The database is closed at the end.
 */
package offers

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.room.Room
import app.alretia.NetworkInfoProvider
import app.alretia.SplitAppsManager
import app.navigation.AdBlockRoute
import app.navigation.ScreenStore
import app.navigation.ScreenViewModel
import app.vpn.ConnectionController
import app.vpn.VpnManager
import app.vpn.details.ServerDetailsLoader
import app.vpn.servers.ServerRepository
import connectivity.ConnectivityChecker
import credentials.CredentialsRepository
import credentials.InlineCredentialsConverter
import credentials.OutlineAccessKeyFetcher
import credentials.RemoteCredentialsResolver
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import net.galtator.IcmpPinger
import offers.ScreenTesting.loopUntil
import offers.ScreenTesting.tap
import offers.ScreenTesting.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import serverinfo.ServerInfoRepository
import settings.SettingsStore
import store.PrefsCredentialStore

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class AdBlockTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theSwitchOpensPremiumForAnUnpaidUser() {
        val credentials = PrefsCredentialStore(context)
        // One checker goes to the repository, the VPN manager and the view model, so all three
        // read one premium state. The state is unpaid here because nothing is saved to the store.
        val premium = ConnectivityChecker(credentials)
        val settings = SettingsStore(context)
        val client = HttpClient(OkHttp)
        val repository = ServerRepository(ServerInfoRepository(client), IcmpPinger(client), ServerDetailsLoader(), settings, premium)
        // An in-memory database holds the split-tunnelling data only for this test, and it is
        // closed once the assertions have run.
        val db = Room.inMemoryDatabaseBuilder(context, SplitTunnelingDatabase::class.java).build()
        val vpnManager = VpnManager(context, CredentialsRepository(InlineCredentialsConverter(),
            RemoteCredentialsResolver(client), OutlineAccessKeyFetcher(client, credentials)),
            SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context)), settings, premium)
        val model = ScreenViewModel(ScreenStore(context), ConnectionController(context, repository, vpnManager), premium)

        // Counts onOpenPremium calls so the test can check the switch called it exactly once.
        var opened = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AdBlockRoute(onOpenPremium = { opened++ }, onBack = {}, model = model) }
        val root = activity.window.decorView
        // Compose draws on the main looper, so the switch's label only appears once loopUntil has
        // pumped it.
        assertTrue(loopUntil { texts(root).contains("Block ads") })

        assertTrue(tap(root, "Block ads"))
        // The click is handled on the looper, so the counter is polled rather than read at once
        // after the tap.
        assertTrue(loopUntil { opened == 1 })
        // The switch sends an unpaid user to premium instead of turning on, so neither the model
        // nor the stored DNS setting may change.
        assertFalse(model.uiState.value.enabled)
        assertFalse(settings.isIgnoreSystemDns())
        assertEquals(1, opened)
        db.close()
    }
}
