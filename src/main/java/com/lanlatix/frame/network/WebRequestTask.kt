package com.lanlatix.frame.network

import applog.AppLog
import com.lanlatix.weparty.webview.jsnativemethod.HttpRequestCallback
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod

/**
 * Sends a web page's API request with the API client (its timeout, in ms, when given) and hands
 * the answer's body, or null on failure, to the callback.
 */
class WebRequestTask(
    val url: String,
    val headers: LinkedHashMap<String, String>,
    val method: String,
    val body: String,
    val service: NetworkService,
    val timeout: Long?,
    val callback: HttpRequestCallback
) : Runnable {
    override fun run() {
        val builder = Request.Builder().url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        val requestBody = if (HttpMethod.permitsRequestBody(method)) body.toRequestBody("application/json; charset=utf-8".toMediaType()) else null
        builder.method(method, requestBody)
        val call = service.protocolHttpClient.newCall(builder.build())
        if (timeout != null && timeout > 0) {
            call.timeout().timeout(timeout, TimeUnit.MILLISECONDS)
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                AppLog.e("tag_h5_network", "request failed, url:$url, e:$e", null)
                callback.handleResponse(null)
            }

            override fun onResponse(call: Call, response: Response) {
                callback.handleResponse(response.use { it.body?.string() })
            }
        })
    }
}
