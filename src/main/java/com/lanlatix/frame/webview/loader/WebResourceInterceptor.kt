/*
 * Defines the contract for turning a WebView request into a custom response, where null means no
 * response was produced, plus helpers for cache-related headers. CacheHeaderFilter checks each
 * incoming header name against the lowercase names held in CacheHeaderNames.
 */
package com.lanlatix.frame.webview.loader

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface WebResourceInterceptor {
    fun intercept(webView: WebView, request: WebResourceRequest): WebResourceResponse?

    object CacheHeaderNames {
        val cacheHeaders = setOf(
            "pragma",
            "cache-control",
            "expires",
            "last-modified",
            "if-modified-since",
            "date",
            "etag",
            "if-none-match",
            "x-swift-cachetime",
            "x-swift-savetime",
            "x-cache",
            "via",
            "age"
        )
    }

    object CacheHeaderFilter {
        fun filterCacheHeaders(headers: Map<String, Any>): HashMap<String, Any> {
            val filteredHeaders = HashMap<String, Any>()
            headers.entries.forEach {
                run {
                    val headerKey = it.key.lowercase()
                    if (CacheHeaderNames.cacheHeaders.contains(headerKey)) {
                        // Matching is case-insensitive, and kept keys are stored lowercase with
                        // dashes turned into underscores, e.g. "Last-Modified" becomes
                        // last_modified; values pass through unchanged and other headers are
                        // dropped.
                        val formatKey = headerKey.replace("-", "_")
                        filteredHeaders[formatKey] = it.value
                    }
                }
            }
            return filteredHeaders
        }
    }
}
