/*
 * Covers two flows on a Robolectric application. The first is onboarding, where the start screen
 * depends on what was stored. The second is the premium-gated ad-block switch on the main screen,
 * built over the full connection stack. Effects are gathered with Collected and awaited with
 * loopUntil, because the view models emit on the main looper. Each test relies on state stored by
 * earlier view models within it, which later ones read back.
 */
package viewmodels

import android.content.Context
import app.nav.AgreementScreen
import app.nav.HomeScreen
import app.nav.PremiumStartScreen
import app.navigation.OpenPremium
import app.navigation.ScreenEvent
import app.navigation.ScreenStore
import app.navigation.ScreenViewModel
import app.onboarding.AgreementAccepted
import app.onboarding.OnboardingEffect
import app.onboarding.OnboardingViewModel
import app.onboarding.VpnPermissionGranted
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import serverinfo.ServerInfoRepository
import servers.testClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsStore
import store.PrefsCredentialStore

@RunWith(RobolectricTestRunner::class)
class OnboardingAndAdBlockTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun firstRunGoesToTheAgreementUntilAcceptedWithTheVpnPermission() {
        // On a fresh store the start screen is the agreement.
        val first = OnboardingViewModel(context)
        assertEquals(AgreementScreen.agreement, first.startScreen)
        val effects = Collected(first.effect)
        // Accepting asks for the VPN permission as an effect instead of navigating.
        first.onEvent(AgreementAccepted)
        loopUntil { effects.values.isNotEmpty() }
        assertEquals(listOf<OnboardingEffect>(OnboardingEffect.RequestVpnPermission), effects.values)
        // Accepting alone is not remembered: the permission was not granted yet.
        assertEquals(AgreementScreen.agreement, OnboardingViewModel(context).startScreen)

        // Granting the permission completes onboarding: the effect navigates to the premium start
        // screen, and any new view model now starts at home.
        first.onEvent(VpnPermissionGranted)
        loopUntil { effects.values.size == 2 }
        assertEquals(OnboardingEffect.Navigate(PremiumStartScreen.premiumStart), effects.values[1])
        assertEquals(HomeScreen.home, OnboardingViewModel(context).startScreen)
        effects.job.cancel()
    }

    @Test
    fun adBlockSwitchNeedsPremiumAndIsStoredForTheTunnel() {
        // One credential store backs both the premium check and the credentials repository, so
        // setEnabled below flips premium for everything built here.
        val credentials = PrefsCredentialStore(context)
        val premium = ConnectivityChecker(credentials)
        val settings = SettingsStore(context)
        val client = testClient()
        val repository = ServerRepository(ServerInfoRepository(client), IcmpPinger(client), ServerDetailsLoader(), settings, premium)
        val db = Room.inMemoryDatabaseBuilder(context, SplitTunnelingDatabase::class.java).build()
        val vpnManager = VpnManager(context, CredentialsRepository(InlineCredentialsConverter(),
            RemoteCredentialsResolver(client), OutlineAccessKeyFetcher(client, credentials)),
            SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context)), settings, premium)
        val controller = ConnectionController(context, repository, vpnManager)

        val free = ScreenViewModel(ScreenStore(context), controller, premium)
        val effects = Collected(free.effect)
        // Without premium, turning the switch on only asks to open premium. The switch stays off
        // and the DNS setting stays unset.
        free.sendIntent(ScreenEvent.ToggleConnection(true))
        loopUntil { effects.values.isNotEmpty() }
        assertEquals(listOf(OpenPremium()), effects.values)
        assertFalse(free.uiState.value.enabled)
        assertFalse(settings.isIgnoreSystemDns())
        effects.job.cancel()

        credentials.setEnabled(true)
        val paid = ScreenViewModel(ScreenStore(context), controller, premium)
        paid.sendIntent(ScreenEvent.ToggleConnection(true))
        // With premium, the switch turns on, loading shows and the setting is stored.
        // LoadingDismissed then ends the loading state.
        loopUntil { paid.uiState.value.loading }
        assertTrue(paid.uiState.value.enabled)
        assertTrue(settings.isIgnoreSystemDns())
        paid.sendIntent(ScreenEvent.LoadingDismissed)
        loopUntil { !paid.uiState.value.loading }
        // A new screen starts from the stored switch, shown on only while premium holds.
        val again = ScreenViewModel(ScreenStore(context), controller, premium)
        // Waits until a new screen picks up the stored switch.
        loopUntil { again.uiState.value.enabled }
        credentials.setEnabled(false)
        val lapsed = ScreenViewModel(ScreenStore(context), controller, premium)
        // Lets the new view model's start-up work run, then checks that the stored switch shows
        // off once premium has lapsed.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lapsed.uiState.value.enabled)
        db.close()
    }
}
