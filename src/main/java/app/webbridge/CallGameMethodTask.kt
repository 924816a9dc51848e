/*
 * Delivers a JSResponse to the game page: the response is wrapped in SendToGameData, that JSON
 * text becomes the data of a JsCallPayload whose method is the callback id, and a
 * callGameMethod(payload) script is posted to the inner web view. An empty serialization or a
 * detached web view drops the response with an error log.
 */
package app.webbridge

import applog.Logger as AppLogger
import com.lanlatix.frame.data.json.toJson2 as toJson
import com.lanlatix.frame.game.SendToGameData
import com.lanlatix.frame.webview.jsbridge.data.JSResponse

private const val TAG = "tag_cocos_web_call"

class CallGameMethodTask(
    private val bridge: CocosWebBridge,
    private val callback: CocosWebBridge.ResponseCallback,
    private val data: JSResponse<Any>,
) : Runnable {
    override fun run() {
        val methodName = callback.callbackId
        AppLogger.i(TAG, "callGame start, methodName:$methodName data:$data", null)
        val sendData = SendToGameData(null, data).toJson()
        if (sendData.isNullOrEmpty()) {
            AppLogger.e(TAG, "callGame, data:$data to json is null", null)
            return
        }
        val payload = bridge.JsCallPayload(methodName, sendData).toJson()
        val js = "javascript:" +
                "callGameMethod($payload)"
        val webView = bridge.webView.webView
        if (webView.isAttachedToWindow.not()) {
            AppLogger.e(TAG, "callJavascript, webview is null or invalid", null)
            return
        }
        webView.post(EvaluateScriptTask(webView, js))
    }
}
