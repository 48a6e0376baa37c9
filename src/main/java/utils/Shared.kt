/*
 * Lets the paywall open the store's subscription management page through a PlatformActions that
 * composition keeps while the Context stays the same.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composer
import runtime.call

/** Platform actions of the paywall: opening the store's subscriptions page. */
class PlatformActions(private val context: Context) {
    fun openSubscriptions() {
        // NEW_TASK lets a non-Activity context start the page; startActivity throws if no app can
        // handle the view intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

object Shared {
    @JvmStatic
    fun rememberPlatformActions(composer: Composer): PlatformActions = composer.call {
        val context = LocalContext.current
        androidx.compose.runtime.remember(context) { PlatformActions(context) }
    }
}
