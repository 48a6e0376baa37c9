/*
 * Checks the split-tunneling screen end to end against a real Room database and the app's
 * launcher-app listing. Three fake launcher apps are installed, and the route is composed with a
 * view model whose connection source is fixed at Disconnected. Typed queries then narrow the list.
 * Switching one app off is read back from storage, and changing the mode rebuilds the sections.
 * Each assertion is preceded by a screen.until on the texts it needs, because the list fills and
 * regroups as state flows arrive.
 */
package lists

import android.content.Context
import androidx.room.Room
import app.alretia.NetworkInfoProvider
import app.alretia.SplitAppsManager
import app.alretia.SplitTunnelingMode
import app.vpn.ServerState
import connection.ConnectionStateSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import split.installLauncherApp
import split.ui.SplitTunnelingRoute
import split.ui.SplitViewModel

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
class SplitScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built anew for each test instance and closed in close(), so no test sees another's rows.
     */
    private val db = Room.databaseBuilder(context, SplitTunnelingDatabase::class.java, "split_screen.db").build()

    @After
    fun close() = db.close()

    @Test
    fun listsLauncherAppsSearchNarrowsAndAToggleIsStored() {
        installLauncherApp(context, "com.example.chrome", "Chrome")
        installLauncherApp(context, "com.example.calendar", "Calendar")
        installLauncherApp(context, "com.example.maps", "Maps")
        val disconnected = object : ConnectionStateSource {
            override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)
        }
        val manager = SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context))
        val viewModel = SplitViewModel(manager, disconnected)
        var backs = 0
        // backs counts calls of the route's back lambda; the test ends by asserting it stayed at
        // 0.
        val screen = Screen { SplitTunnelingRoute({ backs++ }, viewModel) }

        // All apps use the VPN by default, so every launcher app is under the allowed header.
        screen.until { "Maps" in texts() }
        val apps = setOf("Chrome", "Calendar", "Maps")
        assertEquals(listOf("Selected apps", "Chrome", "Calendar", "Maps"),
            screen.texts().filter { it in apps || it == "Selected apps" || it == "Other apps" })
        assertEquals(3, screen.toggles())

        // The query "c" keeps Chrome and Calendar and drops Maps, so matching on labels ignores
        // case.
        screen.type("c")
        screen.until { "Maps" !in texts() }
        assertEquals(listOf("Chrome", "Calendar"), screen.texts().filter { it in apps })
        screen.type("ch")
        screen.until { "Calendar" !in texts() }
        assertEquals(listOf("Chrome"), screen.texts().filter { it in apps })

        // Switching Maps off stores it as an exception and moves it under the other apps.
        screen.type("")
        screen.until { "Maps" in texts() }
        screen.tap("Maps")
        screen.until { "Other apps" in texts() }
        assertEquals(listOf("Selected apps", "Chrome", "Calendar", "Other apps", "Maps"),
            screen.texts().filter { it in apps || it == "Selected apps" || it == "Other apps" })
        // A second manager over the same DAO reads what was stored, not the view model's in-memory
        // state.
        val stored = runBlocking { SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context)).getSplitTunnelingInfo() }
        assertEquals(SplitTunnelingMode.ALLOW_BY_DEFAULT, stored.mode)
        // Only Maps is stored, as the one exception to allow-by-default.
        assertEquals(listOf("com.example.maps"), stored.packages)

        screen.tap("Only selected apps use VPN")
        // The policy is awaited on the view model itself before the texts are checked.
        screen.until { viewModel.uiState.value.policy == SplitTunnelingMode.DISALLOW_BY_DEFAULT }
        // With no app selected yet, each one can still be switched on.
        screen.until { "Selected apps" !in texts() }
        assertEquals(3, screen.toggles())
        assertEquals(0, backs)
    }
}
