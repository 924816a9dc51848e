package com.lanlatix.frame.webview.service

/**
 * Lets a host app plug in url rewriting and an image loader for webviews.
 */
interface WebHookProvider {
    /**
     * url过滤，返回null或空串时沿用原url
     */
    fun getUrlFilter(): ((String) -> String?)?

    fun getHandler(): BubbleImageLoader?

    /**
     * Called when the page asking for a WebView upgrade could not open the store; none by default.
     */
    val onUpgradeFailed: (() -> Unit)?
        get() = null
}
