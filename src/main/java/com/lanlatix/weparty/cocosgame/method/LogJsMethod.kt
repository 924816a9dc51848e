/*
 * Handles the script call log by writing the game's message to Logger, but only when the payload
 * asks for it.
 */
package com.lanlatix.weparty.cocosgame.method

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import applog.Logger

class LogJsMethod : ActionHandler<CocosLog, Any> {
    override fun getMethodName(): String
        = "log"

    override fun handle(data: CocosLog, callback: JsCallback<Any>) {
        // A null xlog counts as false, and a missing tag or message falls back to defaults.
        val isDebug = data.xlog == true
        if (isDebug) {
            Logger.log(
                data.tag ?: "tag_cocos_game_log",
                data.msg ?: "",
                null
            )
        }
    }
}
