package com.lanlatix.weparty.webview

import android.webkit.WebView
import com.lanlatix.frame.util.AppUtil

/**
 * Clears the cache the app's web views share (the settings page's clear-cache row). Runs on the main
 * thread: a web view is made on the current activity only to call clearCache; with no current
 * activity nothing is cleared.
 */
class ClearWebCacheRunnable : Runnable {
    override fun run() {
        AppUtil.findCurrentActivity()?.let {
            WebView(it).apply {
                clearCache(true)
                destroy()
            }
        }
    }
}
