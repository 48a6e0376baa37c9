/*
 * Asks for VPN permission when it is needed, otherwise tells the view model to proceed.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.VpnService
import ads.AdManager
import androidx.activity.result.ActivityResultLauncher

fun VpnPermissionRequest(context: Context, adsManager: AdManager, launcher: ActivityResultLauncher<Intent>, viewModel: VpnViewModel) {
    val intent = VpnService.prepare(context)
    if (intent != null) {
        // Flags the ad manager before the system permission dialog opens, so its next ad show is
        // skipped.
        adsManager.skipNextShowForConsent = true
        launcher.launch(intent)
    } else {
        // VPN permission is already granted
        viewModel.sendIntent(ViewIntent.Ready)
    }
}
