/*
 * Firebase messaging service that ignores each newly issued registration token.
 */
package nano.vpn

import com.google.firebase.messaging.FirebaseMessagingService

class FCMService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {}
}
