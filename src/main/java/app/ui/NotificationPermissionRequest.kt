/*
 * Runs as a suspend block on a CoroutineScope: on Android 13 (TIRAMISU) and later it first
 * requests the notification permission, then hands every effect to an InterstitialEventHandler,
 * suspending until the flow completes or the handler throws.
 */
package app.ui

import ads.AdController
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.review.ReviewRequester
import kotlinx.coroutines.CoroutineScope

import android.Manifest
import android.content.Context
import android.os.Build

class NotificationPermissionRequest(private val adManager: AdController, private val permissionLauncher: ActivityResultLauncher<String>, private val vpnViewModel: VpnViewModel, private val reviewRequester: ReviewRequester, private val onResult: (Any) -> Unit, private val context: Context, private val serverUnavailable: MutableState<Boolean>, private val noNetwork: MutableState<Boolean>, private val timeout: MutableState<Boolean>, private val failed: MutableState<Boolean>) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // skipNextShow is raised before launch so it is already set when the permission dialog
            // opens; below TIRAMISU neither step runs and collection starts at once.
            adManager.skipNextShow = true
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        val interstitialEvent = InterstitialEventHandler(reviewRequester, onResult, adManager, context, vpnViewModel, serverUnavailable, noNetwork, timeout, failed)
        // Every event from vpnViewModel.effect is routed through a single handler built from the
        // same state holders.
        vpnViewModel.effect.collect { interstitialEvent(it) }
    }
}
