package app.network.monitor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import time.ConnectionStateHolder

/**
 * Registers its callback on construction, so shutdown must be called to stop updates to the
 * holder.
 */
class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectionStateHolder
) : NetworkChecker {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Called each time a network becomes available.
        // Check all active networks so a transient one going away doesn't mask
        // a still-available connection on another interface.
        override fun onAvailable(network: Network) {
            refreshState(network, available = true)
        }

        // Called each time a network becomes unavailable.
        // Re-check all active networks rather than assuming no internet.
        override fun onLost(network: Network) {
            refreshState(network, available = false)
        }

        private fun refreshState(changed: Network, available: Boolean) {
            // The changed network is judged by the callback's flag, not by a capability query, so
            // a lost network counts as offline even while still listed.
            val hasInternet = connectivityManager.allNetworks.any { network ->
                if (network == changed) {
                    available
                } else {
                    connectivityManager.getNetworkCapabilities(network)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
            }
            // Only update while the owner is still alive; otherwise release the listener.
            if (listener.ownerReference.get() != null) {
                listener.internetAvailable = hasInternet
            } else {
                // Only the holder is shut down here; this monitor's callback stays registered
                // until shutdown is called.
                listener.shutdown()
            }
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    // One-shot check of whether any network currently has internet.
    override fun hasInternet(): Boolean =
        connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    /**
     * Unregistering a callback that is not registered throws, so this must run at most once.
     */
    override fun shutdown() = connectivityManager.unregisterNetworkCallback(networkCallback)
}
