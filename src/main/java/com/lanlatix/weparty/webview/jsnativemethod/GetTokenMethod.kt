/*
 * Answers "getToken" by sending AccountModule's token to the page in TokenRes. If the token is
 * empty, it sends CLIENT_UN_LOGIN instead.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.module.account.AccountModule

class GetTokenMethod : ActionHandler<Any, TokenRes> {
    override fun getMethodName(): String {
        return "getToken"
    }

    override fun handle(data: Any, callback: JsCallback<TokenRes>) {
        val token = AccountModule.token
        // An empty token counts as not logged in. The return keeps onSuccess from firing after the
        // error.
        if (token.isEmpty()){
            callback.onError(JSResponse.JSError.CLIENT_UN_LOGIN)
            return
        }
        callback.onSuccess(TokenRes(token))
    }
}
