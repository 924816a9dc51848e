package com.lanlatix.frame.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/**
 * The last known network availability, or null when none has been recorded; readers fall back
 * to isNetworkAvailable().
 */
@Volatile
var cachedNetworkAvailable: Boolean? = null

private fun activeCapabilities(): NetworkCapabilities? {
    return try {
        val cm = AppManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm?.getNetworkCapabilities(cm.activeNetwork)
    } catch (e: Exception) {
        null
    }
}

/**
 * Whether the active network can reach the internet.
 */
fun isNetworkAvailable(): Boolean {
    return activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

/**
 * Transport of the active network: "wifi", "mobile", "ethernet", "other", or "none" without one.
 */
fun networkType(): String {
    val caps = activeCapabilities() ?: return "none"
    return when {
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }
}

/**
 * MCC+MNC of the registered network operator, empty when unknown.
 */
fun getNetworkOperator(): String {
    return try {
        val tm = AppManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        tm?.networkOperator ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Name of the registered network operator (the carrier), empty when unknown.
 */
fun getIsp(): String {
    return try {
        val tm = AppManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        tm?.networkOperatorName ?: ""
    } catch (e: Exception) {
        ""
    }
}
