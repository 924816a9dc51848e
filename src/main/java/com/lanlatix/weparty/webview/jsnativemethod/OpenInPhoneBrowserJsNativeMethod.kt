/*
 * Handles openInPhoneBrowser by passing an http or https URL to an external browsable activity,
 * and reports success to the page on every path.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import android.content.Intent
import android.net.Uri
import com.lanlatix.weparty.webview.WeNextWebView
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class OpenInPhoneBrowserJsNativeMethod(
    val webView: WeNextWebView
) : JsNativeMethodHandler<OpenWebPageReq, Any> {
    override fun getMethodName(): String = "openInPhoneBrowser"

    override fun handle(data: OpenWebPageReq, callback: JsResponder<Any>) {
        val activity = webView.webViewCallback?.getActivity()
        if (activity != null) {
            // Parse errors or a missing matching activity are swallowed, so the page cannot tell
            // whether anything opened.
            try {
                val uri = Uri.parse(data.url)
                val scheme = uri.scheme?.lowercase()
                if (scheme == "http" || scheme == "https") {
                    // CATEGORY_BROWSABLE limits matches to activities that accept links opened
                    // from a browser context.
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                    )
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
        // Reached even when there is no activity or the scheme was rejected.
        callback.onSuccess(Any())
    }
}
