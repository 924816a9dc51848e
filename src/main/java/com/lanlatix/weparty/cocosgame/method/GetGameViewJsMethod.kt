/*
 * Answers onGetGameView with the game window's view data, which a ViewSizeRunnable measures on the
 * UI thread. The handler clears the error flag and then queues the runnable with a callback
 * adapter. On success the adapter replies with the data and then runs onGameInit; on failure it
 * replies with a client error.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.CocosWindowViewData
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.game.GameCallback
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel
import com.lanlatix.weparty.webview.viewmodel.ViewSizeRunnable

class GetGameViewJsMethod(
    private val viewModel: LuckyCocosWebGameViewModel?,
    private val onGameInit: () -> Unit
) : ActionHandler<Any, CocosWindowViewData> {

    override fun getMethodName(): String
        = "onGetGameView"

    /**
     * Without a view model nothing is queued and the script gets no reply.
     */
    override fun handle(data: Any, callback: JsCallback<CocosWindowViewData>) {
        val vm = this.viewModel
        if (vm != null) {
            val runnable = ViewSizeRunnable(vm, GetGameViewCallback(callback, this))
            // The error flag is cleared with forceUpdate before measuring, so observers are notified
            // even when it is already false.
            BaseViewModel.setLiveValue(vm.gameErrorData, value = false, isPost = true)
            runOnUiThread(runnable)
        }
    }

    /**
     * A nested class without the inner keyword cannot reach the enclosing instance, so the handler
     * is passed in to get onGameInit.
     */
    private class GetGameViewCallback(
        private val callback: JsCallback<CocosWindowViewData>,
        private val outer: GetGameViewJsMethod
    ) : GameCallback<Any> {
        override fun onSuccess(data: Any) {
            // The cast throws if the runnable delivers any other type, and the script is answered
            // before onGameInit runs.
            callback.onSuccess(data as CocosWindowViewData)
            outer.onGameInit.invoke()
        }

        /**
         * onGameInit is not called on this path.
         */
        override fun onFailure() {
            callback.onError(JSResponse.JSError.CLIENT_ERROR)
        }
    }
}
