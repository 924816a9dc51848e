package com.lanlatix.frame.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.lanlatix.frame.data.collections.SynchronizedList

/**
 * Watches the default network and tells its listeners whether the network is available each time
 * it changes; the latest value is kept in cachedNetworkAvailable. Watching starts with the first
 * listener.
 */
class NetworkMonitor {

    private val listeners = SynchronizedList<BooleanCallback>()

    @Volatile
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatch(true)
        }

        override fun onLost(network: Network) {
            dispatch(isNetworkAvailable())
        }
    }

    fun addListener(listener: BooleanCallback) {
        listeners.add(listener)
        register()
    }

    fun removeListener(listener: BooleanCallback) {
        listeners.remove(listener)
    }

    private fun register() {
        synchronized(this) {
            if (registered) return
            registered = true
        }
        try {
            val cm = AppManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm?.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
            // Without the callback, availability is read on demand through isNetworkAvailable().
        }
    }

    private fun dispatch(available: Boolean) {
        cachedNetworkAvailable = available
        listeners.forEach { it.onResult(available) }
    }
}

/**
 * The process-wide network monitor.
 */
val networkMonitor = NetworkMonitor()
