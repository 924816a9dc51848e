/*
 * Answers "raldeRexAddUserDialog" by opening SearchModule's search-users dialog on the top
 * FragmentActivity under the tag "searchUsersDialog". The page gets success at once, before any
 * user is picked. The dialog reports through RaldeRexAddUserDialogCallback, which holds this
 * handler.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.module.search.SearchModule
import com.lanlatix.weparty.webview.WeNextWebView

class RaldeRexAddUserDialogMethod(val webView: WeNextWebView) :
    ActionHandler<RaldeRexAddUserReq, RaldeRexAddUserRes> {
    override fun getMethodName(): String = "raldeRexAddUserDialog"

    override fun handle(data: RaldeRexAddUserReq, callback: JsCallback<RaldeRexAddUserRes>) {
        val activity = AppManager.topActivity as? FragmentActivity
        // Without a top FragmentActivity there is no fragment manager to host the dialog, so the
        // page gets CLIENT_ERROR.
        if (activity == null){
            callback.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        callback.onSuccess(RaldeRexAddUserRes())
        SearchModule.showSearchUsersDialog(
            activity.supportFragmentManager,
            "searchUsersDialog",
            data.uidAlreadyAdded?.toMutableList(),
            RaldeRexAddUserDialogCallback(this)
        )
    }
}
