/*
 * Handles userRebateInviteNow by sharing the requested invitation code through ShareModule from
 * the hosting activity.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.webview.WeNextWebView
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class UserRebateInviteNowJsMethod(private val webView: WeNextWebView) : JsNativeMethodHandler<UserRebateInviteReq, Any> {
    override fun getMethodName(): String
        = "userRebateInviteNow"

    override fun handle(data: UserRebateInviteReq, callback: JsResponder<Any>) {
        // The safe cast gives null when there is no callback, no activity, or an activity that is
        // not a FragmentActivity.
        val activity = webView.webViewCallback?.getActivity() as? FragmentActivity
        // In that null case the callback is never invoked, so the page gets neither success nor
        // error.
        activity?.let {
            ShareModule.shareInvitation(it, data.invitationCode)
            callback.onSuccess(Any())
        }
    }
}
