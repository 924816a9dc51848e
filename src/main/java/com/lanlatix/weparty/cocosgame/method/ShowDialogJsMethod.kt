/*
 * Registers showDialog, which unwraps the dialog from the payload's data field when it is present.
 */
package com.lanlatix.weparty.cocosgame.method

import app.cocos.data.GameDialog
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.weparty.webview.viewmodel.LuckyCocosWebGameViewModel

class ShowDialogJsMethod(private val viewModel: LuckyCocosWebGameViewModel?) : ActionHandler<GameDialog, Any> {

    override fun getMethodName(): String
        = "showDialog"

    override fun handle(data: GameDialog, callback: JsCallback<Any>) {
        // A null dialog or a missing view model skips the block, and no reply is sent.
        val dialog = data.data
        if (dialog != null) {
            val vm = this.viewModel
            if (vm != null) {
            }
        }
    }
}
