/*
 * Relays the raw body of an HTTP request made for a web page to the page's JS callback. A null or
 * empty body becomes a client error. A body that parses to a SocketResponse with code 1008 is
 * replaced by a response built through the helper with the local tips text. Every other body,
 * including one that fails to parse, is forwarded unchanged.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import applog.Logger
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.R
import app.webview.callback.JsCallback as JsResponder
import app.network.model.SocketResponse
import resource.text

/**
 * url appears only in log lines, and each handleResponse call ends in exactly one callback
 * invocation.
 */
internal class NetworkResponseHandler(
    private val url: String,
    private val callback: JsResponder<Any>,
    private val helper: OnNetworkRequestMethod,
) : HttpRequestCallback {
    
    companion object {
        private const val TAG = "tag_h5_network"
    }

    override fun handleResponse(data: String?) {
        Logger.d(TAG, "response, url: $url, data: $data", null)
        if (!data.isNullOrEmpty()) {
            val response: SocketResponse<Any>? = data.froJsonErrorNull()
            // Error code 1008 is answered with a response carrying the local tips text
            if (response != null && response.code == 1008) {
                val errorCode = response.code
                val errorMsg = R.string.network_connect_js_tips.text
                // If toJson yields null, the page receives an empty string as the success value.
                callback.onSuccess(helper.createNetworkResponse<Any?>(errorCode, errorMsg).toJson() ?: "")
            } else {
                callback.onSuccess(data)
            }
        } else {
            Logger.d(TAG, "response, data is null", null)
            callback.onError(JSResponse.JSError.CLIENT_ERROR)
        }
    }
}
