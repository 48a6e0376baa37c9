/*
 * Sets up the application process: it starts the Koin container, gives secondary processes their
 * own WebView data directory, initializes ads and counts the launch. It then hooks one ad
 * lifecycle observer into both process and activity callbacks and loads server flags in the
 * background. Every dependency comes from the container, so startKoin must run before any get
 * call.
 */
package nano.vpn

import ads.AdController
import ads.AdManager
import android.app.Application
import android.os.Build
import android.webkit.WebView
import app.analytics.AnalyticsInit
import app.vpn.VpnManager
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import serverinfo.ServerInfoSource
import startup.AdLifecycleObserver

class NanoVpnApp : Application() {

    /**
     * SupervisorJob stops one failed child from cancelling the others, and the empty handler
     * swallows uncaught exceptions, so a failed flag load is dropped silently.
     */
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
    )

    override fun onCreate() {
        super.onCreate()
        val koinApplication = startKoin {
            androidContext(this@NanoVpnApp)
            modules(AnalyticsInit.sharedInstance)
        }

        // getProcessName exists from API 28 on, and WebView cannot share one data directory across
        // processes, so each non-main process gets its name as a suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = getProcessName()
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        (koinApplication.koin.get<AdManager>() as AdController).initializeAds()
        VpnManager.countLaunch(this)

        val serverInfoSource: ServerInfoSource = koinApplication.koin.get()
        val adActivityLifecycles: AdLifecycleObserver = koinApplication.koin.get()

        // The same observer receives process-level lifecycle events and per-activity callbacks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(adActivityLifecycles)
        registerActivityLifecycleCallbacks(adActivityLifecycles)

        scope.launch {
            serverInfoSource.loadFlags(this@NanoVpnApp)
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
