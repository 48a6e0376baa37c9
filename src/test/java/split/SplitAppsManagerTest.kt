/*
 * Checks the split-tunnelling app manager against a Room database file and fake launcher apps. It
 * covers which apps are listed, how a search prefix filters them, and how stored per-app choices
 * and the mode come back after reopening. Each database comes from openDatabase, which records it
 * so that closeDatabases shuts it after the test. Every open uses the same file name, so a second
 * open reads what the first one wrote.
 */
package split

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.alretia.NetworkInfoProvider
import app.alretia.SplitAppsManager
import app.alretia.SplitTunnelingMode
import app.alretia.fetchSplitApps
import kotlinx.coroutines.runBlocking
import nano.vpn.core.split.dao.AppEntity
import nano.vpn.core.split.dao.SplitTunnelingDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplitAppsManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val databases = ArrayList<SplitTunnelingDatabase>()

    @After
    fun closeDatabases() {
        databases.forEach { it.close() }
    }

    private fun openDatabase(): SplitTunnelingDatabase =
        Room.databaseBuilder(context, SplitTunnelingDatabase::class.java, "split_test.db").build()
            .also { databases.add(it) }

    private fun manager(db: SplitTunnelingDatabase) =
        SplitAppsManager(context, db.getDao(), NetworkInfoProvider(context))

    private fun installSampleApps() {
        installLauncherApp(context, "com.example.chrome", "Chrome", "Main")
        installLauncherApp(context, "com.example.calendar", "Calendar", "Month", "Week")
        installLauncherApp(context, "com.example.maps", "Maps", "Main")
        // This package has a launcher activity, yet the first test expects it to be left out of
        // every listing.
        installLauncherApp(context, "nano.vpn.fast.free.secure", "Nano VPN", "nano.vpn.ui.MainActivity")
    }

    @Test
    fun listsLauncherAppsOncePerPackageMatchingThePrefixWithoutThisApp() = runBlocking {
        installSampleApps()
        val manager = manager(openDatabase())

        val all = manager.fetchSplitApps("")
        // Calendar has two launcher activities but is expected once. The expected order is the
        // install order, not alphabetical. With nothing stored, every app lands in allowed.
        assertEquals(listOf("com.example.chrome", "com.example.calendar", "com.example.maps"), all.allowed.map { it.pkg })
        assertEquals(emptyList<String>(), all.disallowed.map { it.pkg })

        val prefixed = manager.fetchSplitApps("c")
        // The prefix is matched against display names and ignores case: lowercase c finds Chrome
        // and Calendar. Maps is left out even though its package name also starts with c.
        assertEquals(listOf("Chrome", "Calendar"), prefixed.allowed.map { it.displayName })
        // "ap" is inside "Maps" but not at its start
        assertEquals(emptyList<String>(), manager.fetchSplitApps("ap").allowed.map { it.pkg })
    }

    @Test
    fun storedChoiceSurvivesANewDatabaseInstance() = runBlocking {
        installSampleApps()
        val first = openDatabase()
        first.getDao().saveEntity(AppEntity("com.example.maps", allowed = false))
        first.getDao().saveEntity(AppEntity("com.example.chrome", allowed = true))
        // Closed before reopening, so the next instance must read the choices back from the file.
        first.close()

        val manager = manager(openDatabase())
        // In the default allow mode, only the entry stored with allowed = false counts as an
        // exception. The stored allowed Chrome entry is not reported.
        assertEquals(listOf("com.example.maps"), manager.getSplitTunnelingInfo().apps)
        val lists = manager.fetchSplitApps("")
        assertEquals(listOf("com.example.maps"), lists.disallowed.map { it.pkg })
        // Chrome's stored allowed entry and the unstored Calendar both land in allowed.
        assertEquals(listOf("com.example.chrome", "com.example.calendar"), lists.allowed.map { it.pkg })
    }

    @Test
    fun modeIsKeptAndSelectsWhichStoredAppsAreExceptions() = runBlocking {
        installSampleApps()
        val db = openDatabase()
        db.getDao().saveEntity(AppEntity("com.example.calendar", allowed = true))
        db.getDao().saveEntity(AppEntity("com.example.maps", allowed = false))
        // With no mode saved, the manager reports ALLOW_BY_DEFAULT.
        assertEquals(SplitTunnelingMode.ALLOW_BY_DEFAULT, manager(db).getSplitTunnelingInfo().mode)

        // A separate manager saves the mode, so the checks below show that the mode persists
        // across manager instances over the same database.
        manager(db).saveSplitMode(SplitTunnelingMode.DISALLOW_BY_DEFAULT)

        val manager = manager(db)
        val info = manager.getSplitTunnelingInfo()
        assertEquals(SplitTunnelingMode.DISALLOW_BY_DEFAULT, info.mode)
        // In DISALLOW_BY_DEFAULT the exceptions are the apps stored as allowed, so only Calendar
        // is listed. Maps' disallowed entry no longer counts.
        assertEquals(listOf("com.example.calendar"), info.apps)
        val lists = manager.fetchSplitApps("")
        assertEquals(listOf("com.example.calendar" to true), lists.allowed.map { it.pkg to it.isAllowed })
        // The unstored Chrome now falls into disallowed along with Maps.
        assertEquals(listOf("com.example.chrome", "com.example.maps"), lists.disallowed.map { it.pkg })
    }
}
