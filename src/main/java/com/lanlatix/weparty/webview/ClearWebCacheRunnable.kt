package com.lanlatix.weparty.webview

/**
 * Clears the cache the app's web views share (the settings page's clear-cache row), as the web
 * service's clearCache2 does on the main thread.
 */
class ClearWebCacheRunnable : Runnable {
    override fun run() {
        WebServiceImpl.clearWebViewCache()
    }
}
