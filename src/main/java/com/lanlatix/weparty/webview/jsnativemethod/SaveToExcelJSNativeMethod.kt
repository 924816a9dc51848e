/*
 * Handles saveToExcel by launching a coroutine on the UI dispatcher, in which the request saves
 * itself and answers the callback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveToExcelJsMethod : JsNativeMethodHandler<SaveToExcelReq, Any> {
    override fun getMethodName(): String
        = "saveToExcel"

    override fun handle(data: SaveToExcelReq, callback: JsResponder<Any>) {
        // handle returns at once, and any reply to the page comes from saveToExcel inside this
        // coroutine.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            data.saveToExcel(callback)
        }
    }
}
