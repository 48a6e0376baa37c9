package connectivity

import kotlinx.coroutines.flow.StateFlow
import store.CredentialStore

/**
 * The premium state as a flow, read from the stored subscription.
 */
class ConnectivityChecker(store: CredentialStore) {
    /**
     * [enabled] and [isActive] return this same flow, so all three always agree.
     */
    val flow: StateFlow<Boolean> = store.enabled

    val enabled: StateFlow<Boolean>
        get() = flow

    val isActive: StateFlow<Boolean>
        get() = flow
}
