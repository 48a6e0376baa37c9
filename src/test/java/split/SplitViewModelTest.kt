/*
 * Drives the split-tunnelling view model through its events, using a disconnected connection
 * source and a Room database file. It checks the allowed and disallowed lists after a mode change,
 * an app choice and a search, and that a fresh view model restores the saved state. viewModel()
 * builds one and spins the main looper until the first load ends, so the assertions don't run
 * against the loading state.
 */
package split

import alretia.SplitPolicy
import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.alretia.NetworkInfoProvider
import app.alretia.SplitAppsManager
import app.vpn.ServerState
import connection.ConnectionStateSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import split.ui.AppSelected
import split.ui.PolicyChanged
import split.ui.SearchChanged
import split.ui.SplitViewModel

@RunWith(RobolectricTestRunner::class)
class SplitViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One database is shared by every view model in a test, which is how the reopened one sees the
     * saved choice. It is closed after each test.
     */
    private val db = Room.databaseBuilder(context, SplitTunnelingDatabase::class.java, "split_vm.db").build()

    @After
    fun close() = db.close()

    private fun viewModel(): SplitViewModel {
        val disconnected = object : ConnectionStateSource {
            override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)
        }
        val viewModel = SplitViewModel(SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context)), disconnected)
        // The first load finishes on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Stops after 10 s without an assertion of its own. If loading never ended, the caller's
        // checks fail instead.
        while (viewModel.uiState.value.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    @Test
    fun loadsAppsThenFollowsModeChoiceAndSearch() = runBlocking {
        installLauncherApp(context, "com.example.chrome", "Chrome")
        installLauncherApp(context, "com.example.maps", "Maps")
        val viewModel = viewModel()
        assertFalse(viewModel.uiState.value.loading)
        assertFalse(viewModel.uiState.value.isConnectedByUserChoice)
        assertEquals(listOf("Chrome", "Maps"), viewModel.uiState.value.allowed.map { it.displayName })

        viewModel.handleEvent(PolicyChanged(SplitPolicy.DISALLOW_BY_DEFAULT))
        // Switching to DISALLOW_BY_DEFAULT with no stored choices moves every app to disallowed.
        assertEquals(emptyList<String>(), viewModel.uiState.value.allowed.map { it.pkg })
        val maps = viewModel.uiState.value.disallowed.single { it.pkg == "com.example.maps" }

        // Marking Maps allowed makes it the one exception in this mode.
        viewModel.handleEvent(AppSelected(maps, true))
        assertEquals(listOf("com.example.maps"), viewModel.uiState.value.allowed.map { it.pkg })
        assertEquals(listOf("com.example.chrome"), viewModel.uiState.value.disallowed.map { it.pkg })

        viewModel.handleEvent(SearchChanged("ch"))
        // The search ch keeps only Chrome in view. Maps drops out of the allowed list on screen
        // but stays stored, as the reopened view model shows with no search applied.
        assertEquals(emptyList<String>(), viewModel.uiState.value.allowed.map { it.pkg })
        assertEquals(listOf("com.example.chrome"), viewModel.uiState.value.disallowed.map { it.pkg })

        // A new view model over the same store starts from the saved mode and choice.
        val reopened = viewModel()
        assertEquals(SplitPolicy.DISALLOW_BY_DEFAULT, reopened.uiState.value.policy)
        assertEquals(listOf("com.example.maps"), reopened.uiState.value.allowed.map { it.pkg })
    }
}
