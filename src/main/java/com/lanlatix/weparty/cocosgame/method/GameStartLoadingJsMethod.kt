/*
 * Handles onGameStartLoading by setting the view model's gameStateData to true and ignoring the
 * payload.
 */
package com.lanlatix.weparty.cocosgame.method

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel

class GameStartLoadingJsMethod(private val listener: LuckyCocosWebGameViewModel) : ActionHandler<Any, Any> {

    override fun getMethodName(): String
        = "onGameStartLoading"

    override fun handle(data: Any, callback: JsCallback<Any>) {
        // This passes isPost as false, whereas GetGameViewJsMethod passes true, and it sends no
        // reply.
        BaseViewModel.setLiveValue(listener.gameStateData, value = true, isPost = false)
    }
}
