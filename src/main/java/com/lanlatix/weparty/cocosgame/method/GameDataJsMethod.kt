/*
 * Handles onGameData by forwarding the payload's inner data into the view model's gameEventData
 * live value, where observers can pick it up.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.GameToNativeInfo
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel

class GameDataJsMethod(private val viewModel: LuckyCocosWebGameViewModel?) :
    ActionHandler<GameToNativeInfo, Any> {

    override fun getMethodName(): String
        = "onGameData"

    /**
     * Nothing is pushed when the inner data is null or no view model was given, and the script
     * gets no reply.
     */
    override fun handle(data: GameToNativeInfo, callback: JsCallback<Any>) {
        val realData = data.data
        if (realData != null) {
            val vm = this.viewModel
            if (vm != null) {
                BaseViewModel.setLiveValue(
                    vm.gameEventData,
                    realData,
                    true
                )
            }
        }
    }
}
