/*
 * Links the game page and native code: page messages enter through callNativeMethod and are
 * handled by NativeCallTask, which either completes a waiting entry in pendingCallbacks or runs
 * the ActionHandler registered under the message's method, answering through ResponseCallback and
 * CallGameMethodTask. Native pushes leave through notifyNativeMessage as a window.notifyMessage
 * call.
 */
package app.webbridge

import android.webkit.JavascriptInterface
import androidx.annotation.UiThread
import applog.Logger as AppLogger
import jsbridge.NativeMessage
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.frame.game.CallbackInfo
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.WeNextWebView
import com.google.gson.annotations.SerializedName
import webview.jsbridge.JsBridge
import app.webview.callback.JsCallback
import app.telemetry.ActionHandler
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

private const val TAG = "tag_web_view_js_bridge"

@Suppress("unused")
class CocosWebBridge(
    val webView: WeNextWebView,
) : BaseFrame<FrameState>(), JsBridge {
    @Suppress("PrivatePropertyName")
    private val interfaceName = "cocos_bridge"
    /**
     * Keyed by getMethodName(); registering a second handler under the same name replaces the
     * first.
     */
    val handlers = HashMap<String, ActionHandler<Any, Any>>()
    /**
     * Holds native calls awaiting a page reply, keyed by the method name the reply carries;
     * NativeCallTask removes the entry when the reply arrives.
     */
    val pendingCallbacks = ConcurrentHashMap<String, CallbackInfo>()

    private val callbackIdGen = AtomicLong(System.currentTimeMillis())

    // 由js调用window.cocos_bridge.callNativeMethod(data)
    @JavascriptInterface
    fun callNativeMethod(data: String?) {
        // @JavascriptInterface methods are invoked on a WebView background thread, so parsing and
        // handler lookup are handed to runOnUiThread.
        runOnUiThread(NativeCallTask(0, this, data))
    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        val value = message.toJson()
        if (value.isNullOrEmpty()) {
            AppLogger.e(TAG, "notifyNativeMessage, message is empty", null)
            return
        }
        val js = "javascript:" +
                "window.notifyMessage&&window.notifyMessage('$value')"
        runOnUiThread(BackgroundTask(0, this, js))
    }

    override fun getInterfaceName(): String = interfaceName

    @UiThread
    override fun <T, R> registerMethod(method: ActionHandler<T, R>) {
        handlers[method.getMethodName()] = method as ActionHandler<Any, Any>
    }

    inner class ResponseCallback(
        val callbackId: String,
        val methodName: String?,
    ) : JsCallback<Any> {
        override fun onSuccess(data: Any) {
            sendResponse(JSResponse(callbackId = callbackId, data = data))
        }

        override fun onError(error: JSResponse.JSError) {
            AppLogger.e(TAG, "reject, methodName:$methodName, callbackId:$callbackId, error:${error.message}", null)
            sendResponse(JSResponse(error.code, error.message, callbackId))
        }

        fun sendResponse(response: JSResponse<Any>) {
            // With no callback id the page has nothing to match the answer to, so the answer is
            // dropped with a warning.
            if (callbackId.isEmpty()) {
                AppLogger.w(TAG, "sendResponseToJS, methodName:$methodName, response:$response, callbackId is empty", null)
                return
            }
            runOnUiThread(CallGameMethodTask(this@CocosWebBridge, this, response))
        }
    }


    inner class JsCallPayload(
        @SerializedName("method")
        private val method: String,
        @SerializedName("data")
        private val data: String?,
    )

}
