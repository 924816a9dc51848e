/*
 * Bridges the page's copyToClipBoard call to the shared clipboard helper, then answers the page
 * with an empty object.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.util.copyToClipboard
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class CopyToClipboardJsNativeMethod : JsNativeMethodHandler<CopyToClipBoardReq, Any> {
    override fun getMethodName(): String = "copyToClipBoard"

    override fun handle(data: CopyToClipBoardReq, callback: JsResponder<Any>) {
        // The request content fills both arguments of the helper.
        copyToClipboard(data.content, data.content)
        // Success is reported unconditionally; nothing is read back from the copy.
        callback.onSuccess(Any())
    }
}
