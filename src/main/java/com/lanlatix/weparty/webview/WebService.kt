package com.lanlatix.weparty.webview

/**
 * The app's web cache service (WebServiceImpl): web pages retain it while their WebView is in use and
 * release it when done, so a clear asked by the global web config waits until no page is open; the
 * settings page's clear-cache goes through its clearCache2.
 */
interface WebService {
    fun retainWebView()

    fun releaseWebView()

    fun clearCache2()

    suspend fun getCacheSize(): Long

    fun getCacheManager(): WebService

    /**
     * Listens to the global web config and checks the value already held.
     */
    fun loadConfig()
}

/**
 * The one web service of the app, made on first use.
 */
val webService: WebService by lazy { WebServiceImpl() }
