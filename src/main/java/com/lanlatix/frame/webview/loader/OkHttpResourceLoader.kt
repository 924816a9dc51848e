/*
 * Loads WebView requests through a lazily built OkHttp client that has an optional disk cache, and
 * wraps the result as a WebResourceResponse. POST requests and URLs the JSBridge manager rejects
 * get null, so the WebView loads them itself. For other requests, the headers are copied and the
 * call runs synchronously. MIME type and encoding come from the response. Request headers,
 * protocol, status and cache kind come from the cache or network response and are reported for
 * configured hosts. Any exception is logged and sent as a LOAD stat event.
 */
package com.lanlatix.frame.webview.loader

import android.os.Build
import android.os.SystemClock
import android.webkit.WebResourceResponse
import com.lanlatix.frame.util.getHost
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import applog.Logger as LogUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import webutil.getEncodingFromHeaders
import webutil.getMimeTypeFromHeaders
import webutil.getMimeTypeFromUrl

class OkHttpResourceLoader(val config: WebResourceConfig) : WebResourceLoader {
    /**
     * Built on the first request, so config values are read once and later config changes do not
     * apply.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .Ss55sSsSs(20 * 1000L, TimeUnit.MILLISECONDS)
            .SSSs5(config.getTimeout(), TimeUnit.MILLISECONDS)
            .s55sSss5S5(0L, TimeUnit.MILLISECONDS)
            .apply {
                config.getCacheDir()?.let {
                    // Cache size is the config value times 1024, so 512 gives 524288 bytes. There
                    // is no cache when getCacheDir returns null.
                    cache(Cache(File(it), config.getCacheMaxSize() * 1024))
                }
            }.build()
    }

    override fun shouldInterceptRequest(request: RoomEvent): WebResourceResponse? {
        // OkHttp rejects POST with a null body, and the request below is always built with a null
        // body.
        if (request.getMethod() == "POST") {
            return null
        }
        val url = request.getUrl()
        if (!JSBridgeManager.getInstance().isUrlAllowed(url)) {
            return null
        }
        // Once the response has been built, a later failure still returns it
        var loadedResponse: WebResourceResponse? = null
        // runCatching is inline, so the return inside exits shouldInterceptRequest directly on
        // success. Only thrown exceptions reach onFailure.
        runCatching {
            val startTime = SystemClock.elapsedRealtime()
            val headers = Headers.Builder().also { headers ->
                request.getHeaders().forEach {
                    headers.add(it.key, it.value)
                }
            }.build()
            val newRequest = Request.Builder().url(url)
                .method(request.getMethod(), null)
                .headers(headers)
                .build()
            val response = okHttpClient.newCall(newRequest).execute()
            // A content type of "text/html; charset=utf-8" yields "text/html". Otherwise the MIME
            // type falls back to the headers, then to the URL.
            val mimeType = response.body?.contentType()?.let {
                "${it.type}/${it.subtype}"
            } ?: getMimeTypeFromHeaders(response.headers)
            ?: getMimeTypeFromUrl(url)
            // Later reassignments only change what is reported. The map is already given to
            // webResponse at this point.
            var responseHeaders = response.headers.toMap()
            val webResponse = WebResourceResponse(
                mimeType,
                getEncodingFromHeaders(response.headers),
                response.body?.byteStream()
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webResponse.responseHeaders = responseHeaders
            }
            loadedResponse = webResponse
            var requestHeaders = response.request.headers
            var protocol = response.protocol
            var statusCode = response.code
            var cacheType: WebCacheType = WebCacheType.NO_LOCAL_CACHE
            val cacheResponse = response.cacheResponse
            val networkResponse = response.networkResponse
            // The response came only from the cache, with no network round trip.
            if (cacheResponse != null && networkResponse == null) {
                requestHeaders = cacheResponse.request.headers
                protocol = cacheResponse.protocol
                statusCode = cacheResponse.code
                cacheType = WebCacheType.DIRECT_LOCAL_CACHE
                responseHeaders = cacheResponse.headers.toMap()
            }
            // A network status of 304 means the cached body was validated and reused. A network
            // status of 200 leaves NO_LOCAL_CACHE, even if a cache response also exists.
            if (networkResponse != null) {
                requestHeaders = networkResponse.request.headers
                protocol = networkResponse.protocol
                statusCode = networkResponse.code
                responseHeaders = networkResponse.headers.toMap()
                if (networkResponse.code == 304) {
                    cacheType = WebCacheType.REDIRECT_LOCAL_CACHE
                }
            }
            // Measures the time until execute returned. The body stream is read later by the
            // WebView, so body transfer is not counted.
            val elapsedTime = SystemClock.elapsedRealtime() - startTime
            // Only hosts in the stat list are reported.
            if (config.getStatHosts().contains(url.getHost())) {
                reportLoad(
                    LoaderType.OKHTTP,
                    url,
                    request.getMethod(),
                    cacheType,
                    request.isForMainFrame(),
                    statusCode,
                    protocol.toString(),
                    requestHeaders.toMap(),
                    responseHeaders,
                    elapsedTime
                )
            }
            return webResponse
        }.onFailure {
            LogUtil.e("tag_web_view_res_load", "okhttp load, url:$url, e:$it")
            // The failure event carries the URL, loader, method, error message and processed
            // request headers.
            WebViewStatEvent(WebViewStatEvent.Action.LOAD).also { event ->
                with(event) {
                    resUrl.setValue(url)
                    loaderType.setValue(LoaderType.OKHTTP.type)
                    method.setValue(request.getMethod())
                    errorMsg.setValue(it.localizedMessage)
                    addHeaders(processHeaders(request.getHeaders()))
                    send()
                }
            }
        }
        // Null if the failure happened before the response was built.
        return loadedResponse
    }
}
