/*
 * Runs the server list view model against a local HTTP catalogue and the real repository. Choosing
 * a paid server without premium asks for premium and selects nothing, while choosing a free one
 * selects it and dismisses the list. A failed catalogue load ends loading with an empty list and
 * no uncaught error. Effects arrive through Collected on viewModel.status and are awaited with
 * loopUntil.
 */
package viewmodels

import android.content.Context
import app.config.HostSetting
import app.vpn.details.ServerDetailsLoader
import app.vpn.servers.ServerRepository
import connectivity.ConnectivityChecker
import net.galtator.IcmpPinger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serverinfo.ServerInfoRepository
import servers.PremiumNavKey
import servers.SelectedEvent
import servers.ServerEffect
import servers.ServersViewModel
import servers.close
import servers.startLocalServer
import servers.testClient
import settings.SettingsStore
import store.PrefsCredentialStore

@RunWith(RobolectricTestRunner::class)
class ServersViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aPaidServerWithoutPremiumOpensPremiumAndAFreeOneIsSelected() {
        // The local catalogue: servers 1 to 3 are free, 4 to 6 paid.
        val server = startLocalServer()
        val client = testClient()
        val source = ServerInfoRepository(client)
        val repository = ServerRepository(source, IcmpPinger(client), ServerDetailsLoader(), SettingsStore(context),
            ConnectivityChecker(PrefsCredentialStore(context)))
        val viewModel = ServersViewModel(repository, source)
        val effects = Collected(viewModel.status)
        loopUntil { !viewModel.uiState.value.loading }
        val servers = viewModel.uiState.value.servers.flatMap { it.servers }
        // The list is grouped, so it is flattened and sorted before the ids are compared.
        assertEquals((1..6).toList(), servers.map { it.info.serverId }.sorted())

        viewModel.select(SelectedEvent(servers.first { it.info.paid }))
        loopUntil { effects.values.isNotEmpty() }
        assertEquals(listOf<ServerEffect>(ServerEffect.OpenPremium(PremiumNavKey.Overview)), effects.values)
        // Neither the screen nor the shared repository records the refused paid server.
        assertNull(viewModel.uiState.value.selectedId)
        assertNull(repository.selectedServer.value)

        viewModel.select(SelectedEvent(servers.first { !it.info.paid }))
        loopUntil { effects.values.size == 2 }
        assertEquals(ServerEffect.Dismiss, effects.values[1])
        // The first free server in the flattened list is expected to be id 1. The selection shows
        // in both uiState and selected.
        assertEquals(1, viewModel.uiState.value.selectedId)
        assertEquals(1, viewModel.selected.value?.info?.serverId)
        assertFalse(viewModel.uiState.value.loading)
        effects.job.cancel()
        server.close()
    }

    @Test
    fun aFailedLoadEndsLoadingWithoutACrash() {
        val crashes = mutableListOf<Throwable>()
        // Errors escaping onto this thread are recorded instead of ending the run, so the test can
        // assert there were none.
        Thread.currentThread().setUncaughtExceptionHandler { _, error -> crashes += error }
        // The host setting points at a port where nothing listens.
        startLocalServer().stop()
        val client = testClient()
        val source = ServerInfoRepository(client)
        val repository = ServerRepository(source, IcmpPinger(client), ServerDetailsLoader(), SettingsStore(context),
            ConnectivityChecker(PrefsCredentialStore(context)))
        val viewModel = ServersViewModel(repository, source)
        loopUntil { !viewModel.uiState.value.loading }
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(viewModel.uiState.value.servers.isEmpty())
        // Clears the host setting left by the stopped server, so later tests are not pointed at
        // the closed port.
        System.clearProperty(HostSetting.PROPERTY)
    }
}
