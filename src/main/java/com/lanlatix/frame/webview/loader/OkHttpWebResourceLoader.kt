/*
 * Serves sub-resource GET requests from a WebView over OkHttp instead of the WebView's own network
 * stack. intercept filters each request, copies its headers into an OkHttp request and runs it
 * through Firebase Performance's wrapper. It then turns the response into a WebResourceResponse
 * that streams the body. Returning null hands the request back to the WebView. logLoad measures
 * the duration and whether the response came from the local cache, and reports a WebViewStatEvent
 * for hosts in the config's set. Failures are logged and reported, then fall back to null.
 */
package com.lanlatix.frame.webview.loader

import android.os.Build
import android.os.SystemClock
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import applog.Logger
import com.lanlatix.frame.webview.loader.LoaderDefaults
import applog.ConsoleLogger
import com.lanlatix.frame.webview.stat.WebViewStatEvent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.ByteArrayInputStream
import java.net.URI
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The config is kept for the loader's lifetime: okHttpClient is derived from getClient() once,
 * while intercept calls getClient() again for each request.
 */
class OkHttpWebResourceLoader(val config: WebResourceLoaderConfig) : WebResourceInterceptor {

    // Main-frame requests handle redirects themselves, so the client must not follow them
    private val okHttpClient: OkHttpClient = config.getClient().newBuilder().apply {
        followRedirects(false)
        followSslRedirects(false)
    }.build()

    /**
     * startTime comes from SystemClock.elapsedRealtime() taken before the call, so duration is
     * unaffected by wall-clock changes.
     */
    private fun logLoad(request: WebResourceRequest, response: Response, startTime: Long) {
        // WebResourceRequest.isRedirect exists only from API 24, so older devices always log
        // false.
        val redirect = if (Build.VERSION.SDK_INT >= 24) request.isRedirect else false
        val duration = SystemClock.elapsedRealtime() - startTime
        // Only a response served wholly from OkHttp's cache has a cacheResponse and no
        // networkResponse. A conditional hit revalidated over the network has both, so it counts
        // as NO_LOCAL_CACHE.
        val cacheType = if (response.cacheResponse != null && response.networkResponse == null) {
            WebCacheType.DIRECT_LOCAL_CACHE
        } else {
            WebCacheType.NO_LOCAL_CACHE
        }
        val logger = LoaderDefaults.debugLogger
        val disableDebuggerLogger = logger == null
        if (disableDebuggerLogger) {
            when (disableDebuggerLogger) {
                true -> LoaderDefaults.printer
                else -> ConsoleLogger()
            }.d(TAG,
                    "okhttp load, url:${request.url}, method:${request.method}, redirect:$redirect, " +
                            "forMainFrame:${request.isForMainFrame}, " +
                            "requestHeaders:${request.requestHeaders}, " +
                            "protocol:${response.protocol}, " +
                            "responseCode:${response.code},cacheType:${cacheType.cache}, " +
                            "responseHeaders:${response.headers}, duration:$duration"
            )
        }
        // The config's set is matched against the request host, so DefaultLoaderConfig's empty set
        // means no event is reported.
        if (config.getCacheHeaders().contains(request.url.host)) {
            val loaderType = LoaderType.OKHTTP
            val uri = request.url.toString()
            val method = request.method
            val protocol = response.protocol.toString()
            // Request headers are read from the request attached to the OkHttp response, not from
            // the WebView's request.
            val requestHeaders = response.request.headers.toMap()
            val responseHeaders =
                response.headers.toMap()
            WebViewStatEvent(WebViewStatEvent.Action.LOAD).also {
                it.uri(uri)
                it.type(loaderType.type)
                it.method(method)
                it.code(response.code)
                it.cache(
                    when (cacheType) {
                        WebCacheType.NO_LOCAL_CACHE -> WebViewStatEvent.Cache.NO_CACHE
                        WebCacheType.DIRECT_LOCAL_CACHE -> WebViewStatEvent.Cache.DIRECT_CACHE
                        WebCacheType.REDIRECT_LOCAL_CACHE -> WebViewStatEvent.Cache.REDIRECT_CACHE
                    }
                )
                it.redirect(
                    if (redirect)
                        WebViewStatEvent.Redirect.TRUE
                    else
                        WebViewStatEvent.Redirect.FALSE
                )
                it.duration(duration)
                it.protocol(protocol)
                // Both header maps pass through filterCacheHeaders before being attached as event
                // params.
                it.putParams(requestHeaders.filterCacheHeaders())
                it.putParams(responseHeaders.filterCacheHeaders())
            }.report()
        }
    }

    /**
     * Returns null for main-frame, non-http(s), Range and non-GET requests, and on any failure, so
     * the WebView loads those itself.
     */
    override fun intercept(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // A request without a URL cannot be replayed, so it goes back to the WebView.
        val url = request.url ?: return null
        if (!request.isForMainFrame && ("https" == url.scheme || "http" == url.scheme)) {
            // 1. 特殊处理 Range 请求
            if (request.requestHeaders.containsKey("Range")) {
                val logger = LoaderDefaults.debugLogger
                val disableDebuggerLogger = logger == null
                if (disableDebuggerLogger) {
                    when (disableDebuggerLogger) {
                        true -> LoaderDefaults.printer
                        else -> ConsoleLogger()
                    }.d(
                        TAG,
                        "okhttp load, url:${request.url}, method:${request.method}, Range header found, not intercepting"
                    )
                }
                return null
            }

            // 2. 只处理 GET 请求
            if (!"GET".equals(request.method, ignoreCase = true)) {
                return null
            }

            // 3. 构建 OkHttp 请求
            val method = request.method
            val uri = request.url.toString()
            val startTime = SystemClock.elapsedRealtime()
            val headersBuilder = Headers.Builder()
            // add keeps every header the WebView sent, including repeated names.
            request.requestHeaders.forEach { (key, value) -> headersBuilder.add(key, value) }

            val okRequest = Request.Builder().apply {
                url(uri)
                method(method, null)
                headers(headersBuilder.build())
            }.build()

            // 4. 使用选择的客户端
            val client =
                if (request.isForMainFrame) okHttpClient else config.getClient()

            return try {
                // Runs the call synchronously on the thread that called intercept, with Firebase
                // Performance recording network metrics for it.
                val response = FirebasePerfOkHttpClient.execute(client.newCall(okRequest))
                val responseCode = response.code

                // 5. 处理 ForMainFrame 的 RedirectResponse
                if (request.isForMainFrame && (responseCode == 307 || responseCode == 308 || responseCode in 300..303)) {
                    val location = response.header("Location")
                    Logger.i(
                        TAG,
                        "okhttp load, url:$uri, responseCode:${response.code}, redirect to: $location",
                        null
                    )

                    if (location != null) {
                        // 6. 处理相对 URI
                        val redirectUrl = URI(uri).resolve(URI(location)).toString()
                        // 7. 在 WebView 中加载重定向地址
                        view.post(LoadUrlTask(view, redirectUrl))
                        return WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(ByteArray(0)))
                    }
                }

                // 8. 使用原始编码处理
                logLoad(request, response, startTime)
                val body = response.body
                val mediaType = body?.contentType()
                // Example: for "text/html; charset=utf-8", encoding is "UTF-8". Without a charset
                // parameter it is null, and the WebView is given no encoding.
                val rawEncoding = mediaType?.charset()?.name()
                val encoding = rawEncoding
                // Keeps only the type/subtype before the first ";", for example "text/html;
                // charset=utf-8" gives "text/html". A missing or empty content type becomes
                // "text/plain".
                val mimeType = mediaType?.toString().run {
                    if (isNullOrEmpty()) "text/plain" else split(";").firstOrNull() ?: "text/plain"
                }
                val status = response.code
                // WebResourceResponse's status constructor rejects an empty reason phrase, and
                // OkHttp reports an empty message over HTTP/2, hence the "N/A" fallback.
                val reasonPhrase = response.message.takeIf { it.isNotBlank() } ?: "N/A"
                // Kotlin's toMap over the header pairs keeps only the last value when a header
                // name repeats.
                val headers = response.headers.toMap()
                // The body is not closed here; its stream is handed to the WebView to read.
                val inputStream = body?.byteStream()

                WebResourceResponse(
                    mimeType,
                    encoding,
                    status,
                    reasonPhrase,
                    headers,
                    inputStream
                )
            } catch (e: Throwable) {
                // Catches every Throwable, including timeouts from the client's settings, so a
                // failed load falls back to the WebView instead of crashing.
                Logger.e(
                    TAG,
                    "okhttp load, url:$uri, e:$e",
                    null
                )
                // The error event carries no code, cache or duration, because no response exists.
                WebViewStatEvent(WebViewStatEvent.Action.LOAD).also {
                    it.uri(uri)
                    it.type(LoaderType.OKHTTP.type)
                    it.method(method)
                    it.error(e.localizedMessage)
                    // Request headers come from the WebView's request, because no OkHttp response
                    // is available here.
                    it.putParams(request.requestHeaders.toMap().filterCacheHeaders())
                }.report()
                null
            }
        } else {
            return null
        }
    }

    companion object {
        private const val TAG = "tag_web_view_res_load"
    }
}
