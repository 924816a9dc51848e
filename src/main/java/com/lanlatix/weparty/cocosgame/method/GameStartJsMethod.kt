/*
 * Answers the JS call onGameStart by calling setValue, imported as emit, on the view model's
 * gameStateData with two false arguments. Nothing happens when either is null, and the callback is
 * never used.
 */
package com.lanlatix.weparty.cocosgame.method

import com.lanlatix.frame.mvvm.viewmodel.setValue as emit
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel
import app.webview.callback.JsCallback
import app.telemetry.ActionHandler as JsNativeMethodHandler

class GameStartJsMethod(private val viewModel: LuckyCocosWebGameViewModel?) :
    JsNativeMethodHandler<Any, Any> {

    override fun getMethodName(): String
        = "onGameStart"

    override fun handle(data: Any, callback: JsCallback<Any>) {
        do {
            viewModel?.gameStateData?.emit(false, false)
        } while (false)
    }
}
