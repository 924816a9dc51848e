package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.DialogIdData
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback

/**
 * Registered under "dismissDialog"; the call is accepted but the callback is never answered.
 */
class DismissDialogJsMethod : ActionHandler<DialogIdData, Any> {

    override val methodName: String
        get() = "dismissDialog"

    override fun handleMethodCall(data: DialogIdData, callback: JsCallback<Any>) {
    }
}
