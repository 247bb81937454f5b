/*
 * Reads the active network from ConnectivityManager and packs four flags into WorkManager's
 * NetworkState. The same object also holds the log tag used for its errors. The connected and
 * not-roaming flags come from NetworkInfo and are false when there is no active network. The
 * validated flag comes from the network's capabilities.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState

object NetworkStateTag {
    fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        val isValidated = try {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } catch (e: SecurityException) {
            // A SecurityException while reading capabilities is logged and counted as not
            // validated, so the call still returns a state.
            Logger.get().error(TAG, "Unable to validate active network", e)
            false
        }
        val isMetered = connectivityManager.isActiveNetworkMetered
        val isNotRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming
        return NetworkState(isConnected, isValidated, isMetered, isNotRoaming)
    }

    val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")
}
