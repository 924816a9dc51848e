package com.lanlatix.weparty.webview.jsnativemethod

/**
 * Receives the body of a web page's API request (null when it failed).
 */
interface HttpRequestCallback {
    fun handleResponse(data: String?)
}
