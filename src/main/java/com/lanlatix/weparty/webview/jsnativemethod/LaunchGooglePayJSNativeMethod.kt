/*
 * Handles the page's launchGooglePay call by starting the payment flow with the hosting activity
 * inside a coroutine on the UI dispatcher.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.webview.WeNextWebView
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LaunchGooglePayJsNativeMethod(private val webView: WeNextWebView) :
    JsNativeMethodHandler<LaunchGooglePayReq, Any> {

    override fun getMethodName(): String = "launchGooglePay"

    override fun handle(data: LaunchGooglePayReq, callback: JsResponder<Any>) {
        // Without a host activity the method returns without touching the callback, so the page
        // gets no reply.
        val activity = webView.webViewCallback?.getActivity() ?: return

        // Each call builds its own scope on the UI dispatcher, not tied to the activity or WebView
        // lifecycle.
        val mainScope = CoroutineScope(Dispatcher.uiDispatcher + SupervisorJob())
        mainScope.launch {
            // The request and callback are handed over whole; this handler never answers the
            // callback itself.
            handleLaunchPay(activity, data, callback)
        }
    }

}
