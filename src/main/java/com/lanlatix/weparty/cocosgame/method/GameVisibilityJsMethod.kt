/*
 * Handles onNodeVisibleChanged by acknowledging the script with an empty success reply.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.OnNodeVisibleChangedData
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel

class GameVisibilityJsMethod(private val viewModel: LuckyCocosWebGameViewModel?) : ActionHandler<OnNodeVisibleChangedData, Any> {

    override fun getMethodName(): String
        = "onNodeVisibleChanged"

    override fun handle(data: OnNodeVisibleChangedData, callback: JsCallback<Any>) {
        val vm = this.viewModel
        if (vm != null) {
        }
        // The payload is not read, and the reply does not depend on whether a view model was
        // given.
        callback.onSuccess(Any())
    }
}
