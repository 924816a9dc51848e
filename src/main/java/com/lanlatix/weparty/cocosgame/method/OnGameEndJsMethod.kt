/*
 * Registers a handler under the method name onGameEnd. Its handle step does not use its data or
 * its callback.
 */
package com.lanlatix.weparty.cocosgame.method

import app.webview.callback.JsCallback
import app.telemetry.ActionHandler

class OnGameEndJsMethod : ActionHandler<Any, Any> {
    override fun handle(data: Any, callback: JsCallback<Any>) {

    }

    override fun getMethodName() = "onGameEnd"
}
