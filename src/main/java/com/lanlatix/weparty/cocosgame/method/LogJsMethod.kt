package com.lanlatix.weparty.cocosgame.method

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import applog.Logger

/**
 * Writes game log lines to the app log.
 */
class LogJsMethod : ActionHandler<CocosLogData, Any> {
    override val methodName: String
        get() = "log"

    override fun handleMethodCall(data: CocosLogData, callback: JsCallback<Any>) {
        // Lines are written only when xlog is exactly true; null or false drops them.
        val isDebug = data.xlog == true
        if (isDebug) {
            // Falls back to a default tag and an empty message when fields are missing.
            Logger.log(
                data.tag ?: "tag_cocos_game_log",
                data.msg ?: "",
                null
            )
        }
    }
}
