/*
 * Handles the page's switchHighPotentialVibration call by launching the
 * switchHighPotentialVibration function on the UI dispatcher. handle returns before that work
 * runs, so any reply comes from that function through the responder it is given.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchHighPotentialVibrationJSNativeMethod : app.telemetry.ActionHandler<SwitchHighPotentialVibrationReq, Any> {

    override fun getMethodName(): String = "switchHighPotentialVibration"

    override fun handle(data: SwitchHighPotentialVibrationReq, responder: app.webview.callback.JsCallback<Any>) {
        // A new scope is created for each call and not kept, so the launched job cannot be
        // cancelled from here.
        CoroutineScope(Dispatcher.uiDispatcher).launch {
            switchHighPotentialVibration(data, responder)
        }
    }
}
