/*
 * Answers the script call onGetAppEnv by always replying with isDebug set to false, whatever the
 * payload holds.
 */
package com.lanlatix.weparty.cocosgame.method

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback

class AppEnvJsMethod : ActionHandler<Any, EnvInfo> {

    override fun getMethodName(): String
        = "onGetAppEnv"

    override fun handle(data: Any, callback: JsCallback<EnvInfo>) {
        callback.onSuccess(EnvInfo(false))
    }
}
