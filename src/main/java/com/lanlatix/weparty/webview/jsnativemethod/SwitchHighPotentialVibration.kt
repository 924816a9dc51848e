package com.lanlatix.weparty.webview.jsnativemethod

import app.common.base.Result2
import app.webview.callback.JsCallback
import applog.Logger
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationSwitch

/**
 * Sets the user's high-potential vibration prompt switch: the user decor
 * DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT, saved to the server through the profile's config
 * update; the page gets the state it asked for once it is saved.
 */
internal suspend fun switchHighPotentialVibration(data: SwitchHighPotentialVibrationReq, responder: JsCallback<Any>) {
    val switch = if (data.open) HighPotentialVibrationSwitch.OPEN else HighPotentialVibrationSwitch.CLOSE
    val result = ProfileModule.fetchDecorByKey(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT, switch.switch.toString())
    Logger.i("tag_web_view", "switchHighPotentialVibration, open:${data.open}, result:$result")
    when (result) {
        is Result2.Success -> responder.onSuccess(SwitchHighPotentialVibrationRes(data.open))
        is Result2.Failed -> responder.onError(JSResponse.JSError.CLIENT_ERROR)
    }
}
