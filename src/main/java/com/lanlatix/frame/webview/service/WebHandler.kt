package com.lanlatix.frame.webview.service

/**
 * The web core's required version as the server configures it; remoteVersion is the lowest Chrome
 * major version pages are loaded with.
 */
class WebCoreInfo(val remoteVersion: Int)

/**
 * Holds the web core requirement; while webCoreInfo is null no version check is made.
 */
class WebHandler {
    var webCoreInfo: WebCoreInfo? = null
}
