package store

import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the purchase that the access-key service asks for, and whether premium is on.
 */
interface CredentialStore {
    /** True while a paid subscription is active. */
    val enabled: StateFlow<Boolean>

    /**
     * Changes the premium state that enabled reports.
     */
    fun setEnabled(enabled: Boolean)

    /**
     * Stores the purchase the access-key service asks for.
     */
    fun savePurchase(productId: String, purchaseToken: String)
}
