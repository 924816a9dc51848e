/*
 * Evaluates a script in the bridge's web view and ignores the result.
 */
package webview.jsbridge

class ScriptEvaluationTask(
    val bridge: WeJsBridge,
    val script: String
) : Runnable {
    override fun run() {
        bridge.webView.evaluateJavascript(script, null)
    }
}
