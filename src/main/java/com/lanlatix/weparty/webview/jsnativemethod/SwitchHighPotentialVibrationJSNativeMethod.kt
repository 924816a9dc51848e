package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchHighPotentialVibrationJSNativeMethod : JsNativeMethod.JsNativeMethodHandler<SwitchHighPotentialVibrationReq, Any> {

    override val methodName: String = "switchHighPotentialVibration"

    /**
     * Returns at once. The work runs in a new scope on the UI dispatcher that is tied to no
     * lifecycle.
     */
    override fun handleMethodCall(data: SwitchHighPotentialVibrationReq, responder: JsBridgeCallbacks.JsResponder<Any>) {
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            switchHighPotentialVibration(data, responder)
        }
    }
}
