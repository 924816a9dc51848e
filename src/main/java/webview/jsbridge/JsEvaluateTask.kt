package webview.jsbridge

/**
 * Runnable so the call can be posted to the thread that owns the WebView.
 */
class JsEvaluateTask(private val webBridge: WeJsBridge.CallbackResponder, private val payload: String) : Runnable {
    override fun run() {
        // The method name comes from the page, so only a plain identifier is spliced in.
        if (!webBridge.methodName.matches(Regex("[A-Za-z_$][A-Za-z0-9_$]*"))) return
        // The payload is spliced in raw, so it must already be a valid JavaScript argument list.
        val js = "javascript:window.${webBridge.methodName}($payload)"
        webBridge.bridge.webView.evaluateJavascript(js, null)
    }
}
