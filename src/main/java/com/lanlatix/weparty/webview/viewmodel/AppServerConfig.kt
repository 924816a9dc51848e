package com.lanlatix.weparty.webview.viewmodel

import android.net.Uri
import com.lanlatix.weparty.App

/**
 * The server the app talks to, as the game pages need it: host() is the API address's host name
 * (the address the network service uses, DebugPrefs' http url when set).
 */
internal class AppServerConfig(private val address: String) {
    fun host(): String = Uri.parse(address).host ?: address
}

internal fun App.serverConfig(): AppServerConfig = AppServerConfig(networkService.getAddress())
