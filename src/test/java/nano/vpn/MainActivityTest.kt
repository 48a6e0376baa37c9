package nano.vpn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import nano.vpn.ui.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import servers.close
import servers.startLocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NanoVpnApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @After
    fun stop() = stopKoin()

    companion object {
        private lateinit var server: LocalServer

        /** The app loads the catalogue as it starts: from the local server, up before it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startLocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun startsAndDrawsTheRootScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The theme paints the whole screen: the centre is not left blank.
        assertTrue(bitmap.getPixel(root.width / 2, root.height / 2) != Color.TRANSPARENT)
    }
}
