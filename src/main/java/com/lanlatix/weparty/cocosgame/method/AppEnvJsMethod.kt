package com.lanlatix.weparty.cocosgame.method

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback

class AppEnvJsMethod : ActionHandler<Any, EnvInfo> {

    override val methodName: String
        get() = "onGetAppEnv"

    override fun handleMethodCall(data: Any, callback: JsCallback<EnvInfo>) {
        // Always reports isDebug as false, whatever the build.
        callback.onSuccess(EnvInfo(false))
    }
}
