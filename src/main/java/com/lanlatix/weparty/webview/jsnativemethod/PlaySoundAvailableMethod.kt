/*
 * Answers the playSoundAvailable bridge call with true every time, ignoring the request data.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import app.telemetry.ActionHandler

internal class PlaySoundAvailableMethod : ActionHandler<Any, Boolean> {

    override fun getMethodName() = "playSoundAvailable"

    override fun handle(data: Any, callback: JsCallback<Boolean>) {
        callback.onSuccess(true)
    }
}
