/*
 * Stores the premium flag and the purchase in one private preferences file, and mirrors the flag
 * in a StateFlow so observers see each change without rereading preferences.
 */
package store

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * [CredentialStore] in shared preferences: `subs_id` and `token` hold the purchase, `enabled` the
 * premium state.
 */
class PrefsCredentialStore(context: Context) : CredentialStore {
    val prefs: SharedPreferences = context.getSharedPreferences("subscription", Context.MODE_PRIVATE)

    /**
     * Seeded from the stored flag, or false if none is stored; after that only setEnabled changes
     * it.
     */
    private val state = MutableStateFlow(prefs.getBoolean("enabled", false))
    override val enabled: StateFlow<Boolean> = state

    override fun setEnabled(enabled: Boolean) {
        // apply saves asynchronously, but the flow below updates at once.
        prefs.edit().putBoolean("enabled", enabled).apply()
        state.value = enabled
    }

    override fun savePurchase(productId: String, purchaseToken: String) {
        prefs.edit().putString("subs_id", productId).putString("token", purchaseToken).apply()
    }
}
