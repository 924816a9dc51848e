/*
 * Registers a script bridge handler under the name dismissDialog that takes a dialog id payload.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.DialogIdData
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback

class DismissDialogJsMethod : ActionHandler<DialogIdData, Any> {

    override fun getMethodName(): String
        = "dismissDialog"

    override fun handle(data: DialogIdData, callback: JsCallback<Any>) {
    }
}
