/*
 * Sends an HTTP request from the web page through the app's network service. The URL is rebuilt
 * against the app's own server address, and the result goes to a NetworkResponseHandler that holds
 * the page callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.App
import app.telemetry.ActionHandler

internal class OnNetworkRequestMethod : ActionHandler<NetworkRequestReq, Any> {

    override fun getMethodName() = "onNetworkRequest"

    override fun handle(data: NetworkRequestReq, callback: JsCallback<Any>) {
        applog.Logger.d("tag_h5_network", "request, data:$data", null)
        if (!data.path.isNullOrEmpty()) {
            // 处理接口
            val url =
                "${App.instance.networkService.getAddress().trimEnd('/')}/${data.path.substringAfter("api/").trimStart('/')}"
            // Copies the page's headers into a new map so the core_req flag can be added to it.
            val headers = LinkedHashMap(data.headers ?: hashMapOf())
            if (data.config?.isCore == true) {
                headers["core_req"] = "1"
            }
            // A missing or unknown method name falls back to POST. Matching is done after
            // upper-casing, so get matches GET.
            App.instance.networkService.connectSocket(
                method = NetworkRequestMethod.entries
                    .find { it.method == data.method?.uppercase() }?.method
                    ?: NetworkRequestMethod.POST.method,
                url = url,
                headers = headers,
                body = data.data ?: "",
                timeout = data.config?.timeout,
                responseHandler = NetworkResponseHandler(url, callback, this)
            )
        } else {
            // A request with a null or empty path is refused without any network call.
            callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
        }
    }
}
