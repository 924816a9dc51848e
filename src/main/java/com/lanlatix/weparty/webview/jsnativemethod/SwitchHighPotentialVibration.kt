package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import applog.Logger
import com.lanlatix.frame.webview.jsbridge.data.JSResponse

/**
 * Sets the user's high-potential vibration prompt switch. The switch is a user decor
 * (DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT) kept by the server; this build has no request that
 * changes it, so the page is told the switch failed and keeps showing the state it read through
 * isHighPotentialVibrationOpen.
 */
internal suspend fun switchHighPotentialVibration(data: SwitchHighPotentialVibrationReq, responder: JsCallback<Any>) {
    Logger.w("tag_web_view", "switchHighPotentialVibration, open:${data.open}, no switch request available", null)
    responder.onError(JSResponse.JSError.CLIENT_ERROR)
}
