/*
 * Runs a script in the given WebView and ignores its result.
 */
package app.webbridge

import android.webkit.WebView

class EvaluateScriptTask(
    private val webView: WebView,
    private val script: String,
) : Runnable {
    override fun run() {
        webView.evaluateJavascript(script, null)
    }
}
