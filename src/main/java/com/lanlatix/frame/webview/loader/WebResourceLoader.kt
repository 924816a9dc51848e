/*
 * Decides for each WebView request whether to answer from local assets, fetch through OkHttp, or
 * return null. A configured LocalAssetResolver is consulted first. Otherwise the loader type from
 * the shared static config picks the path, and in NORMAL mode a domain whose tracked errors have
 * reached the threshold is sent to OkHttp instead. The OkHttp loader is built lazily from whatever
 * loaderConfig holds on first use, so later reassignments of loaderConfig do not reach it.
 */
package com.lanlatix.frame.webview.loader

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import applog.Logger
import com.lanlatix.frame.util.LinkTextHelper
import java.io.ByteArrayInputStream

class WebResourceLoader : WebResourceInterceptor {

    companion object {
        /**
         * Shared by every instance and read again on each intercept call.
         */
        var loaderConfig: WebResourceLoaderConfig = DefaultLoaderConfig()
    }

    val okHttpResourceLoader by lazy { OkHttpWebResourceLoader(loaderConfig) }

    override fun intercept(webView: WebView, request: WebResourceRequest): WebResourceResponse? {

        // check local file intercept api
        var localResponse = loaderConfig.getInterceptor()?.let { interceptor ->
            if (request.url.host == "appassets.androidplatform.net" && request.url.path == "/favicon.ico") {
                // filter auto request icon from webview
                WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(ByteArray(0)))
            } else if (interceptor.resolve(request.url) != null) {
                interceptor.resolve(request.url)
            } else {
                null
            }
        }

        // This is null when no resolver is configured or it resolves nothing, and then the network
        // path below runs.
        if (localResponse != null) {
            return localResponse
        }

        // check normal load or OkHttp load
        val visitUrl = request.url.toString()
        val domain = LinkTextHelper.getHost(visitUrl)
        // An unknown host or an untracked domain counts as below the threshold.
        val errorThresholdReached = domain?.let { WebResourceErrorTracker.domainErrors[it] }?.thresholdReached ?: false

        return when(loaderConfig.getLoaderType()) {
            LoaderType.NORMAL -> {
                if (errorThresholdReached) {
                    // domain error threshold reached, intercept by OkHttp
                    Logger.w("tag_web_view_res_load", "normal load, domain error threshold reached, use OkHttp fallback, url:$visitUrl")
                    okHttpResourceLoader.intercept(webView, request)
                } else {
                    // normal
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WebResourceUtils.checkRedirect(request)
                    }
                    val url = request.url
                    val method = request.method
                    val isForMainFrame = request.isForMainFrame
                    val headers = request.requestHeaders
                    null
                }
            }
            LoaderType.OKHTTP -> {
                okHttpResourceLoader.intercept(webView, request)
            }
        }
    }
}
