/*
 * Handles work the bridge hands over: taskType 0 processes one message from the page, and any
 * other value tells each float view of an ApplicationModeWindowManager about a new activity. A
 * page message whose method matches a pendingCallbacks entry is a reply to a native call; any
 * other message is a request, routed to the handler registered under its method with the data
 * converted to that handler's input type, and failures are answered through ResponseCallback.
 */
package app.webbridge

import android.app.Activity
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.frame.game.GameErrorCode
import com.lanlatix.frame.util.toRawClass
import com.lanlatix.frame.util.toJsonObject
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import floatwindow.ApplicationModeWindowManager
import nativecall.NativeCallRequest
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

class NativeCallTask(
    private val taskType: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val bridge = target as CocosWebBridge
                val data = argument as String?
                val (methodName, realData, callbackId) = if (!data.isNullOrEmpty()) {
                    try {
                        val jsonObject = JSONObject(data)
                        val methodName = jsonObject.optString("method", "")
                        val realData = jsonObject.optJSONObject("data")
                        val callbackId = jsonObject.optString("callback_method", "")
                        NativeCallRequest(methodName, realData?.toString(), callbackId)
                    } catch (e: Exception) {
                        NativeCallRequest("", null, null)
                    }
                } else {
                    NativeCallRequest("", "", null)
                }
                val callbackInfo = bridge.pendingCallbacks.remove(methodName)
                if (callbackInfo != null) {
                    // The reply has arrived, so the runnable posted with the pending entry is
                    // cancelled before the callback is completed.
                    bridge.cancelPost(callbackInfo.runnable)
                    val jsonData = if (realData != null) realData.toJsonObject() else null
                    // A reply without data or with a code other than SUCCESS fails the callback.
                    if (jsonData == null) {
                        GameErrorCode.CALLBACK_DATA_NULL.code
                        callbackInfo.callback.onFailure()
                        return
                    }
                    if (jsonData.optInt("code") != GameErrorCode.SUCCESS.code) {
                        callbackInfo.callback.onFailure()
                        return
                    }
                    callbackInfo.callback.onSuccess(jsonData)
                    return
                }

                val callback = callbackId ?: ""
                val responseCallback = bridge.ResponseCallback(callback, methodName)
                if (methodName.isEmpty()) {
                    responseCallback.onError(JSResponse.JSError.REQUEST_METHOD_NAME_NULL)
                    return
                }
                val handler = bridge.handlers[methodName]
                if (handler == null) {
                    responseCallback.onError(JSResponse.JSError.CLIENT_NO_REGISTER_HANDLE_METHOD)
                    return
                }
                // The input type is the first type argument of the handler class's first generic
                // interface; if that interface is not parameterized, ty is null and a data type
                // error is returned.
                val pt = handler.javaClass.genericInterfaces.firstOrNull() as? ParameterizedType
                val gt = pt?.actualTypeArguments?.get(0)
                val ty = gt?.let { it.toRawClass() }
                if (ty == null) {
                    responseCallback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR)
                } else if (ty == Any::class.java) {
                    // A handler typed on Any gets a fresh Any() and never sees the page data.
                    handler.handle(Any(), responseCallback)
                } else {
                    // A Void type or missing or empty data yields null, which is answered with a
                    // parse error; String handlers get the raw JSON text, and other types go
                    // through fromJsonClass, where a null result also counts as a parse error.
                    val result: Any? = if (ty == Void::class.java || ty == Void::class.java || realData.isNullOrEmpty()) {
                        null
                    } else {
                        if (ty == String::class.java) {
                            realData
                        } else {
                            fromJsonClass(ty, realData)
                        }
                    }
                    if (result == null) {
                        responseCallback.onError(JSResponse.JSError.CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR)
                    } else {
                        handler.handle(result, responseCallback)
                    }
                }
            }

            else -> {
                val windowManager = target as ApplicationModeWindowManager
                val activity = argument as Activity
                // Iterating a copy lets onActivityChanged add or remove views without disturbing
                // the loop.
                ArrayList(windowManager.views).forEach {
                    it.onActivityChanged(activity)
                }
            }
        }
    }

}
