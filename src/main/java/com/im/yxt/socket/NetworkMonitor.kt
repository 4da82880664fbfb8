/*
 * Watches the system default network and turns its events into two callbacks, onAvailable and
 * onLost. register seeds lastNetworkAvailable from the active network, then registers the shared
 * callback object. Both onAvailable and onCapabilitiesChanged re-check INTERNET and VALIDATED and
 * fire onAvailable only when the flag goes from false to true. onLost clears the flag and fires
 * every time. unregister removes the same callback instance that register added.
 */
package com.im.yxt.socket

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import timber.log.Timber

/**
 * 网络状态监听器。
 *
 * 监听系统网络变化，在网络变为可用时触发 onAvailable，网络丢失时触发 onLost。
 */
class NetworkMonitor(
    context: Context,
    private val onAvailable: () -> Unit = {},
    private val onLost: () -> Unit = {},
) {

    private val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Written both by register on the caller's thread and by the network callbacks, so it is
    // volatile to keep each side's writes visible to the other.
    @Volatile
    private var lastNetworkAvailable = false

    // Kept as one instance so that unregister passes the exact object that register added.
    private val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            Timber.d("[NetworkMonitor] onAvailable: network=$network")
            checkAndNotifyAvailable(network)
        }

        // A network can be reported available before it is validated, so a later capabilities
        // change is what can flip the flag to true.
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            Timber.d("[NetworkMonitor] onCapabilitiesChanged: network=$network, validated=${capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)}")
            checkAndNotifyAvailable(network)
        }

        override fun onLost(network: Network) {
            Timber.d("[NetworkMonitor] onLost: network=$network")
            // Clearing the flag lets the next validated network fire onAvailable again.
            lastNetworkAvailable = false
            this@NetworkMonitor.onLost.invoke()
        }

        private fun checkAndNotifyAvailable(network: Network) {
            // Capabilities are queried again rather than taken from the event; null capabilities
            // count as not available.
            val caps = cm.getNetworkCapabilities(network)
            val hasInternet = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            val isValidated = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

            Timber.d("[NetworkMonitor] checkAndNotifyAvailable: hasInternet=$hasInternet, isValidated=$isValidated, lastAvailable=$lastNetworkAvailable")

            // 只有当网络真正可用（有互联网且已验证）且之前不可用时才触发回调
            val nowAvailable = hasInternet && isValidated
            // Edge-triggered: if register saw a validated network, the callback's first
            // onAvailable for it does nothing; the hook fires only after a loss and a regain.
            if (nowAvailable && !lastNetworkAvailable) {
                Timber.i("[NetworkMonitor] Network became available, triggering onAvailable callback")
                lastNetworkAvailable = true
                this@NetworkMonitor.onAvailable.invoke()
            }
        }
    }

    fun register() {
        Timber.d("[NetworkMonitor] register")
        // 检查初始网络状态
        val activeNetwork = cm.activeNetwork
        // With no active network, the flag keeps its construction value of false.
        if (activeNetwork != null) {
            val caps = cm.getNetworkCapabilities(activeNetwork)
            val hasInternet = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            val isValidated = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            lastNetworkAvailable = hasInternet && isValidated
            Timber.d("[NetworkMonitor] Initial state: available=$lastNetworkAvailable")
        }
        
        // 使用默认网络回调，监听系统默认网络的变化
        cm.registerDefaultNetworkCallback(callback)
    }

    fun unregister() {
        Timber.d("[NetworkMonitor] unregister")
        cm.unregisterNetworkCallback(callback)
    }
}
