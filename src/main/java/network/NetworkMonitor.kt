package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device has a network that reaches the internet. */
class NetworkMonitor(private val context: Context) {
    fun isInternetAvailable(): Boolean {
        // A missing service or no active network counts as offline.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // The internet capability means the network claims internet access, not that the access
        // has been validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
