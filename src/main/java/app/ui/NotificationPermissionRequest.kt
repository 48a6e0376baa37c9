package app.ui

import O.Y_2
import d.a

import android.content.Context
import android.os.Build

class NotificationPermissionRequest(private val adManager: B5.f_2, private val permissionLauncher: d.g_2, private val appConfig: O_2, private val viewModel: j6.g_2, private val onResult: (Any) -> Unit, private val context: Context, private val loadingState: Y_2<Boolean>, private val rewardState: Y_2<Boolean>, private val errorState: Y_2<Boolean>, private val closedState: Y_2<Boolean>) :
    suspend (i5.B_2) -> Unit {

    /**
     * Starts collecting interstitial events. On Android 13 and later it first asks for the
     * notification permission.
     */
    override suspend fun invoke(scope: i5.B_2) {
        if (Build.VERSION.SDK_INT >= 33) {
            (adManager as B5.o).skipNextShow = true
            permissionLauncher.a("android.permission.POST_NOTIFICATIONS")
        }
        val interstitialEvent = InterstitialEventHandler(viewModel, onResult, adManager, context, appConfig, loadingState, rewardState, errorState, closedState)
        // Every event from appConfig.f is routed through a single handler built from the same
        // state holders.
        l5.M_2.g(appConfig.f, interstitialEvent)
    }
}
