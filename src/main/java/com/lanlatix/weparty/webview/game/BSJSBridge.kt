/*
 * Exposes native methods to a game page's JavaScript as NativeBridge. getConfig fetches the config
 * for the bridge's gameId on the host's lifecycle scope and returns it as JSON to the page's named
 * callback. gameRecharge and destroy forward to the web view callback, and notifyNativeMessage
 * pushes native events into the page.
 */
package com.lanlatix.weparty.webview.game

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import applog.AppLog
import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.webview.WeNextWebView
import com.google.gson.reflect.TypeToken
import game.config.GameConfigApi
import webview.jsbridge.JsBridge
import kotlinx.coroutines.launch
import applog.ConsoleLogger
import jsbridge.NativeMessage
import app.bridge.model.BSConfig
import app.bridge.model.BSParams
import app.telemetry.ActionHandler

class BSJSBridge(
    private val webView: WeNextWebView,
    private val gameId: Long
) : JsBridge {

    private class BsParamsTypeToken: TypeToken<BSParams>()

    private val bsHttpService by lazy {
        App.instance.networkService.create(GameConfigApi::class.java)
    }

    /**
     * Unwraps the response envelope: a success with null data becomes a Failed with
     * CommonDataNullError, and a failed call is passed through unchanged.
     */
    private suspend fun getBSConfig(gameId: Long): Result2<BSConfig> {
        val result = bsHttpService.fetchBsConfig(gameId)
        return when (result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data != null) {
                    Result2.Success(data)
                } else {
                    Result2.Failed(CommonDataNullError())
                }
            }
            is Result2.Failed -> result
        }
    }

    @JavascriptInterface
    fun getConfig(params: String) {
        val bsParams = try {
            gson.fromJson<BSParams>(params, BsParamsTypeToken().type)
        } catch (e: Exception) {
            val logger = if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger
            logger.e("tag_gson", "froJsonErrorNull, e:$e", null)
            null
        }
        // Malformed or null input returns without a reply; the request is also dropped when there
        // is no lifecycle owner or when gameId is 0.
        if (bsParams == null) return
        webView.webViewCallback?.getLifeCycleOwner()?.lifecycleScope?.launch {
            if (gameId == 0L) return@launch
            val result = getBSConfig(gameId)
            if (result is Result2.Success) {
                val json = toJson2(result.data)
                // The JSON is wrapped in single quotes and passed to the function named in
                // jsCallback, e.g. cb('{...}'); a failed fetch sends nothing back.
                val javaScript = "${bsParams.jsCallback}('$json')"
                webView.evaluateJavascript(javaScript, null)
            }
        }
    }

    @JavascriptInterface
    fun gameLoaded(params: String) {
    }

    @JavascriptInterface
    fun gameRecharge(params: String) {
        // JavaScript interface calls arrive off the main thread, so the web view callback is
        // invoked on the UI thread.
        runOnUiThread {
            webView.webViewCallback?.rechargeWebView()
        }
    }

    @JavascriptInterface
    fun destroy(params: String) {
        runOnUiThread {
            webView.webViewCallback?.closeWebView()
        }
    }

    override fun getInterfaceName(): String {
        return "NativeBridge"
    }

    override fun <T : Any?, R : Any?> registerMethod(method: ActionHandler<T, R>) {

    }

    override fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        // Calls the page function named by message.type with the data as a JSON literal argument,
        // e.g. onEvent({"a":1}).
        val js = "${message.type}(${toJson2(message.data)})"
        webView.evaluateJavascript(js, null)
    }

}
