/*
 * Handles onGetCurrency by running getCurrency for the request on Dispatcher.threadPoolDispatcher
 * and replying from that coroutine.
 */
package com.lanlatix.weparty.cocosgame.method

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnGetCurrencyJsMethod : ActionHandler<CurrencyReq, Any> {

    override fun getMethodName(): String
        = "onGetCurrency"

    override fun handle(data: CurrencyReq, callback: JsCallback<Any>) {
        // A fresh scope is made per call and not kept, so the reply arrives off the calling
        // thread.
        CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
            callback.onSuccess(getCurrency(data))
        }
    }
}
