package nano.vpn

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.config.HostSetting
import com.google.firebase.provider.FirebaseInitProvider
import localserver.LocalServer
import localserver.VpnEndpoint
import localserver.VpnServices
import org.junit.BeforeClass
import org.junit.Test
import org.outline.vpn.VpnTunnelService
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import split.installLauncherApp
import java.io.File

/**
 * The start command (see README): starts the application and the manifest's launcher activity under
 * Robolectric, then performs the steps given in `-Dsteps="tap X;tap icon 1;type Y;back;wait 500"` or in the file
 * `-Dsteps.file=F` (one a line). After the start and after each step it prints the texts on screen
 * and saves a PNG of the screen under target/screens/; at the end it prints the analytics events logged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NanoVpnApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** The stand-ins of stubs/, up before the app starts: its HTTP services and a VPN server. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // Set before the app starts, so the app loads from this server. The server runs for
            // the whole run.
            System.setProperty(HostSetting.PROPERTY, LocalServer.start(0).baseUrl)
            // One endpoint per free address, so connecting to any free server finds an answer.
            VpnServices.freeAddresses.forEach { VpnEndpoint.start(it) }
        }
    }

    @Test
    fun run() {
        // steps.file wins over steps. Entries are trimmed and empty ones dropped: "tap A; ;back"
        // gives two steps.
        val steps = (System.getProperty("steps.file")?.let { File(it).readLines() }
            ?: System.getProperty("steps", "").split(';')).map { it.trim() }.filter { it.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        // Bound before Firebase is initialised, so its sessions find a service.
        bindFirebaseSessions(app)
        // Android creates the manifest's content providers at start; Robolectric leaves that to us.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        // The real FirebaseAnalytics, spied: the events the app logs on it are printed at the end.
        val events = recordAnalytics(app)
        // The tunnel service of stubs/, bound as Android would bind it.
        val tunnel = Robolectric.buildService(VpnTunnelService::class.java).create().get()
        // Binding with this intent returns the tunnel created above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, VpnTunnelService::class.java),
            ComponentName(app, VpnTunnelService::class.java), tunnel.onBind(null))
        // Launcher apps named by -Dapps=A,B, installed as the package manager would list them.
        System.getProperty("apps").orEmpty().split(',').filter { it.isNotBlank() }
            .forEach { installLauncherApp(app, "com.example." + it.lowercase(), it) }
        // The activity comes from the manifest's launcher entry, so the command follows the
        // manifest.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = try {
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            // Turns a missing class into a readable error.
            error("The launcher activity ${launch.component!!.className} is not in the build yet")
        }
        // A var, because "relaunch" replaces the activity with a new one.
        var activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        File("target/screens").mkdirs()
        show(activity, 0, "start")
        var asked: Any? = null
        steps.forEachIndexed { i, step ->
            val (verb, arg) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> check(if (arg.startsWith("icon ")) tapIcon(activity.window.decorView, arg.substring(5).toInt()) else tap(activity.window.decorView, arg)) {
                    "Nothing to tap shows \"$arg\""
                }
                "type" -> check(type(activity.window.decorView, arg)) { "No text field to type into" }
                "back" -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> settle(arg.toLong())
                "relaunch" -> activity = activity.also { it.finish() }.let { Robolectric.buildActivity(activityClass, launch).setup().get() }
                else -> error("Unknown step: $step")
            }
            // Every step gets 300 ms of settling before the screen is read.
            settle(300)
            // Handled before the screen is shown, so its note appears with this step.
            val consent = approveSystemDialogs(app)
            // Compared by identity, so a request already reported is not reported again.
            val permission = shadowOf(activity).lastRequestedPermission?.takeIf { it !== asked }?.let {
                asked = it
                "(permission asked: ${it.requestedPermissions.joinToString()})"
            }
            // Steps are numbered from 01. The start is 00.
            show(activity, i + 1, step, listOfNotNull(consent, permission))
        }
        println("== tunnel: every app but the listed ones = ${VpnTunnelService.allowByDefault}, apps = ${VpnTunnelService.splitApps}")
        println("== analytics events\n" + events.joinToString("\n") { "   ${it.name} ${it.params?.keySet()?.associateWith { k -> it.params.get(k) } ?: ""}" })
    }

    /** The system's VPN consent dialog, started by the app, is approved as a user would; says so. */
    private fun approveSystemDialogs(app: android.app.Application): String? {
        // Takes the next started activity off the queue. With none started, there is nothing to
        // approve.
        val started = shadowOf(app).nextStartedActivity ?: return null
        // A null prepare means consent is already given.
        val consent = android.net.VpnService.prepare(app) ?: return null
        // Only an activity whose intent matches the consent intent counts. filterEquals ignores
        // extras.
        if (!started.filterEquals(consent)) return null
        // From here on, prepare returns null, as after the user agrees.
        ShadowVpnService.setPrepareResult(null)
        return "(VPN consent approved)"
    }

    /** Lets the main looper and the app's background work run for about [ms] milliseconds. */
    private fun settle(ms: Long) {
        // Rounds of 50 ms: ms = 120 gives three rounds, 150 ms in all. ms = 0 runs no round.
        var left = ms
        while (left > 0) {
            // Real time for background threads. The looper's clock is then moved by the same 50 ms
            // so timers keep pace.
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            left -= 50
        }
        // Runs whatever is due after the last round.
        ShadowLooper.idleMainLooper()
    }

    private fun show(activity: Activity, index: Int, step: String, notes: List<String> = emptyList()) {
        val root = activity.window.decorView
        println("== ${"%02d".format(index)} $step")
        notes.forEach { println("   $it") }
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Runs of non-alphanumerics become "_", cut to 40 characters: step 3 "tap icon 1" gives
        // 03-tap_icon_1.png.
        val name = "%02d-%s.png".format(index, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40))
        File("target/screens", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The views of the dialog on screen, if one shows (it has a window of its own, above the activity). */
    private fun dialogViews(): List<View> =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { views(it) } ?: emptyList()

    /**
     * Dialog nodes come first, so tap and type find the dialog's target before anything under it.
     */
    private fun nodes(root: View): List<SemanticsNode> = (dialogViews() + views(root)).filterIsInstance<ViewRootForTest>().flatMap { owner ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /**
     * Plain TextViews first, then the Compose semantics labels.
     */
    private fun texts(root: View): List<String> =
        views(root).filterIsInstance<TextView>().map { it.text.toString() } +
            nodes(root).map { label(it) }.filter { it.isNotBlank() }

    private fun tap(root: View, text: String): Boolean {
        // Plain views match by substring, and only when they are clickable.
        views(root).filterIsInstance<TextView>().firstOrNull { it.text.contains(text) && it.isClickable }
            ?.let { return it.performClick() }
        // An exact label first. Failing that, the first label that contains the text.
        var node: SemanticsNode? = nodes(root).let { all -> all.firstOrNull { label(it) == text } ?: all.firstOrNull { label(it).contains(text) } }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }

    /** Taps the [n]th (from 1) clickable that shows no text, an icon, counted from the top left. */
    private fun tapIcon(root: View, n: Int): Boolean {
        val icons = nodes(root).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && label(node).isBlank() && node.children.all { label(it).isBlank() }
        }.sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
        // n counts from 1. An index out of range or a missing action gives false, which check in
        // run reports.
        return icons.getOrNull(n - 1)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun type(root: View, text: String): Boolean {
        val field = nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        // A missing action gives false.
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) ?: false
    }
}
