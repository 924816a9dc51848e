/*
 * Connects a WeNextWebView to native code. The page calls postMessageToNative, and
 * MessageDispatchTask, run through runOnUiThread, looks up a handler by method name in
 * methodHandlers and answers through CallbackResponder. Native code can push messages to the page
 * with notifyNativeMessage, which calls window.notifyMessage when the page defines it. Three
 * handlers are registered at construction, and more are added with registerMethod, which is marked
 * for the UI thread.
 */
package webview.jsbridge

import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import app.telemetry.ActionHandler
import app.telemetry.LogHandler
import app.telemetry.StatHandler
import app.webview.callback.JsCallback
import applog.Logger
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.WeNextWebView
import jsbridge.NativeMessage
import org.json.JSONObject

class WeJsBridge(
    val webView: WeNextWebView
) : JsBridge {

    /**
     * Keyed by getMethodName, so a later registration with the same name replaces the earlier
     * handler.
     */
    val methodHandlers = HashMap<String, ActionHandler<Any, Any>>()

    init {
        // Registered in init, so these names are present before any page message can be
        // dispatched.
        registerMethod(IsBridgeSupportMethod())
        registerMethod(StatHandler())
        registerMethod(LogHandler())
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val json = message.toJson()
        if (json.isNullOrEmpty()) {
            Logger.log("tag_web_view_js_bridge", "notifyNativeMessage, message is empty", null)
            return
        }
        // JSONObject.quote wraps the JSON in a quoted, escaped JS string literal, so the page
        // receives a string rather than an object. The && guard skips the call when the page has
        // no notifyMessage.
        val content = "javascript:window.notifyMessage&&window.notifyMessage(${JSONObject.quote(json)})"
        runOnUiThread(ScriptEvaluationTask(this, content))
    }

    @JavascriptInterface
    fun postMessageToNative(message: String?) {
        // JavascriptInterface methods are called on a WebView background thread, so the work is
        // posted to the UI thread, where webView.url can be read.
        runOnUiThread(MessageDispatchTask(this, message))
    }

    override fun getInterfaceName(): String = "we_bridge"

    @UiThread
    override fun <T, R> registerMethod(method: ActionHandler<T, R>) {
        @Suppress("UNCHECKED_CAST")
        methodHandlers[method.getMethodName()] = method as ActionHandler<Any, Any>
    }

    /**
     * js是否支持对应的方法
     */
    inner class IsBridgeSupportMethod : ActionHandler<Map<String, List<String>>, Map<String, Boolean>> {
        override fun getMethodName(): String = "isBridgeSupport"

        override fun handle(data: Map<String, List<String>>, callback: JsCallback<Map<String, Boolean>>) {
            // Expects request data such as {"data":["a","b"]}; a missing "data" key reports a data
            // type error.
            val methodNames = data["data"]
            if (methodNames == null) {
                callback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
            } else {
                // LinkedHashMap keeps the page's order. For example, ["isBridgeSupport","x"] gives
                // {"isBridgeSupport":true,"x":false} when x is not registered, and duplicate names
                // collapse to one key.
                val supportResult = LinkedHashMap<String, Boolean>()
                methodNames.forEach { method ->
                    supportResult[method] = methodHandlers.containsKey(method)
                }
                callback.onSuccess(supportResult)
            }
        }
    }

    inner class CallbackResponder(val callbackId: String, val methodName: String) : JsCallback<Any> {

        val bridge: WeJsBridge
            get() = this@WeJsBridge

        override fun onSuccess(data: Any) {
            sendResponseToJS(JSResponse(callbackId = callbackId, data = data))
        }

        override fun onError(error: JSResponse.JSError) {
            Logger.log(
                "tag_web_view_js_bridge",
                "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}",
                null
            )
            sendResponseToJS(JSResponse(error.code, error.message, callbackId))
        }

        /**
         * A response without a callback id is logged and dropped, as is one that fails to
         * serialize; only non-empty JSON is sent on to the UI thread.
         */
        fun sendResponseToJS(response: JSResponse<Any>) {
            if (TextUtils.isEmpty(callbackId)) {
                Logger.log("tag_web_view_js_bridge", "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty", null)
                return
            }
            val json = response.toJson()
            if (json.isNullOrEmpty()) {
                Logger.log("tag_web_view_js_bridge", "sendResponseToJS, methodName:$methodName, response:$response, to json error", null)
                return
            }
            runOnUiThread(JsEvaluateTask(this, json))
        }
    }
}
