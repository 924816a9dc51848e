/*
 * Handles onGameRecoverFail by acknowledging the script with a success reply that carries an empty
 * object.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.GameRecoverFailData
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel

class GameRecoverFailJsMethod(private val viewModel: LuckyCocosWebGameViewModel?) : ActionHandler<GameRecoverFailData, Any> {

    override fun getMethodName(): String
        = "onGameRecoverFail"

    override fun handle(data: GameRecoverFailData, callback: JsCallback<Any>) {
        val vm = this.viewModel
        if (vm != null) {
        }
        // The reply is sent whether or not a view model was given.
        callback.onSuccess(Any())
    }
}
