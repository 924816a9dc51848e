/*
 * Contract for the hook provider, load-URL rewriting and base URL.
 */
package com.lanlatix.frame.webview.service

interface WebService {
    fun getProvider(): WebHookProvider

    fun rewriteUrl(loadUrl: String): String

    fun setBaseUrl(baseUrl: String)
}
