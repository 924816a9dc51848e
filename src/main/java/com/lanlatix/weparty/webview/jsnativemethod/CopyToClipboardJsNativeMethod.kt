package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.util.copyToClipboard
import jscallback.JsResponder
import jsmethod.JsNativeMethodHandler

class CopyToClipboardJsNativeMethod : JsNativeMethodHandler<CopyToClipBoardReq, Any> {
    override fun getMethodName(): String = "copyToClipBoard"

    override fun handleMethodCall(data: CopyToClipBoardReq, callback: JsResponder<Any>) {
        copyToClipboard(data.content, data.content)
        callback.onSuccess(Any())
    }
}
