/*
 * Answers the JS call isHighPotentialVibrationOpen by fetching the current user's high potential
 * vibration prompt decor and reporting whether its switch is open. handle returns at once, while
 * the lookup runs in a coroutine on the UI dispatcher. The callback then receives either an
 * IsHighPotentialVibrationOpenRes or a client error.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationPromptDecor
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationSwitch
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IsHighPotentialVibrationOpenJSNativeMethod : JsNativeMethodHandler<Any, IsHighPotentialVibrationOpenRes> {
    override fun getMethodName(): String
        = "isHighPotentialVibrationOpen"

    override fun handle(
        data: Any,
        callback: JsResponder<IsHighPotentialVibrationOpenRes>
    ) {
        // A new scope is created on each call and is not stored.
        CoroutineScope(Dispatcher.getUiDispatcher()).launch {
            when (val uiData = ProfileModule.fetchUserDecor(
                ProfileModule.getSelfUid(),
                DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT
            )) {
                is Result2.Success -> {
                    // False when the decor is of another type or its open value differs from
                    // OPEN's switch.
                    val isOpen = uiData.data is HighPotentialVibrationPromptDecor &&
                            uiData.data.open == HighPotentialVibrationSwitch.OPEN.switch
                    callback?.onSuccess(IsHighPotentialVibrationOpenRes(isOpen))
                }

                is Result2.Failed -> {
                    callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                }

                else -> {}
            }
        }
    }
}
