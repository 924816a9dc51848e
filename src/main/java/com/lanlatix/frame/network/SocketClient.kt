package com.lanlatix.frame.network

import com.lanlatix.weparty.network.NetworkManager
import com.lanlatix.weparty.webview.jsnativemethod.HttpRequestCallback
import okhttp3.OkHttpClient

/**
 * The app's network service: HTTP clients for each kind of traffic, HTTP APIs (getService), APIs
 * sent over the websocket (create), and listeners for the socket's notifies.
 */
interface SocketClient {

    val protocolHttpClient: OkHttpClient

    val imageHttpClient: OkHttpClient

    val webHttpClient: OkHttpClient

    val fileHttpClient: OkHttpClient

    val statHttpClient: OkHttpClient

    /**
     * An implementation of an HTTP API interface.
     */
    fun <T> getService(clazz: Class<T>): T

    /**
     * An implementation of an API interface: over the websocket when its methods carry @Uri, else over HTTP.
     */
    fun <T> create(clazz: Class<T>): T

    /**
     * Registers l for the notifies of its tag.
     */
    fun <T> addListener(l: Sendable<T>)

    fun <T> removeListener(l: Sendable<T>)

    /**
     * l is told of the socket's connect state changes.
     */
    fun addNetworkManager(l: NetworkManager)

    fun removeNetworkManager(l: NetworkManager)

    /**
     * The url with its host replaced by the host currently in use for it.
     */
    fun transform(oldUrl: String): String

    fun getHostIps(hosts: List<String>): Map<String, List<String>>

    fun getAddress(): String

    fun getSession(): Any

    fun connect()

    /**
     * A web page's API request: sent with the API client, the answer's body goes to responseHandler.
     */
    fun connectSocket(
        method: String,
        url: String,
        headers: LinkedHashMap<String, String>,
        body: String,
        timeout: Long?,
        responseHandler: HttpRequestCallback
    )

    fun close(code: ISocket.CloseCode)

    fun init()

    fun retry()

    fun reset()

    fun clear()

    fun onNetworkChanged()
}
