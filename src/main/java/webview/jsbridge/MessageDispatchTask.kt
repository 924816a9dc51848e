/*
 * Turns one JSON message posted from the page into a JsRequest, runs it through a chain of checks,
 * and passes the decoded data to the ActionHandler registered under the named method. A rejection
 * reports a JSError through a CallbackResponder tied to the request's callback id and method name,
 * then returns, so a handler runs at most once per message. The task reads the bridge's webView
 * and its methodHandlers map, which WeJsBridge fills through registerMethod.
 */
package webview.jsbridge

import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.util.toRawClass
import com.lanlatix.frame.webview.jsbridge.data.JSResponse.JSError
import com.lanlatix.frame.webview.jsbridge.manager.JSBridgeManager
import jsbridge.JsRequest
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

class MessageDispatchTask(
    val bridge: WeJsBridge,
    val message: String?
) : Runnable {
    override fun run() {
        // A null, empty or malformed message becomes a request of type 0 with no method, which the
        // checks below reject.
        val request =
            if (message.isNullOrEmpty()) JsRequest(0, "", "", null)
            else try {
                // Missing fields fall back to type 0 and empty strings. The data is kept as the
                // raw text of the "data" object, or null if it is absent or is not an object, e.g.
                // "data":{"data":["a"]} is kept as the string {"data":["a"]}.
                JSONObject(message).let { JSONObject ->
                    JsRequest(
                        JSONObject.optInt("type", 0),
                        JSONObject.optString("method", ""),
                        JSONObject.optString("callback_id", ""),
                        JSONObject.optJSONObject("data")?.toString()
                    )
                }
            } catch (e: Exception) {
                JsRequest(0, "", "", null)
            }
        val callbackId = request.callbackId
        val methodName = request.methodName
        // This is created before any check so that every rejection path can answer the page on the
        // same callback id.
        val callbackResponder = bridge.CallbackResponder(callbackId, methodName)
        // 检测url权限
        val url = bridge.webView.url ?: ""
        val originalUrl = bridge.webView.originalUrl ?: ""
        if ((!JSBridgeManager.instance.value.isUrlAllowed(url) && !JSBridgeManager.instance.value.isUrlAllowed(originalUrl)) ||
            (JSBridgeManager.instance.value.isHostAllowed(url) || JSBridgeManager.instance.value.isHostAllowed(originalUrl))
        ) {
            callbackResponder.onError(JSError.CLIENT_DENIED)
            return
        }
        // 检测请求类型
        if (request.type != 1) {
            callbackResponder.onError(JSError.UNKNOWN_REQUEST_TYPE)
            return
        }
        // 检测方法名
        if (methodName.isEmpty()) {
            callbackResponder.onError(JSError.REQUEST_METHOD_NAME_NULL)
            return
        }
        // 检测是否注册过方法
        val methodHandler = bridge.methodHandlers[methodName] ?: run {
            callbackResponder.onError(JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
            return
        }
        // 检测请求数据类型
        val requestDataType = (methodHandler.javaClass.genericInterfaces.firstOrNull() as? ParameterizedType)?.actualTypeArguments?.get(0)?.toRawClass()
        if (requestDataType == null) {
            callbackResponder.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            return
        }
        // Any和Void单独处理
        if (requestDataType == Any::class.java) {
            methodHandler.handle(Any(), callbackResponder)
            return
        } else if (requestDataType == Void::class.java) {
            callbackResponder.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        // 检测请求体是否为空
        val requestData = request.data
        // From here on, data is required: null or "" is rejected before any parsing.
        if (requestData.isNullOrEmpty()) {
            callbackResponder.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
            return
        }
        methodHandler.handle(
            //是string类型，则直接返回原字符串，不做json解析
            (if (requestDataType == String::class.java) {
                requestData
            } else {
                fromJsonClass(requestDataType, requestData)
            })
                ?: run {
                    callbackResponder.onError(JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                    return
                },
            callbackResponder
        )
    }
}
