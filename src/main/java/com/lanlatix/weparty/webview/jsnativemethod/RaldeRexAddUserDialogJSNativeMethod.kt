/*
 * Opens a native user-search dialog when the web page asks. The handler finds the current
 * activity, replies to the page at once, and then shows the dialog for the given room. Through the
 * lambda passed to SearchDialogHelper.show, it sends an add-user message back via the web view.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.webview.JSWebView
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.frame.webview.jsbridge.data.NativeMessageType
import com.lanlatix.weparty.search.SearchDialogHelper
import jscallback.JSCallback
import jsmethod.JSNativeMethod
import nativemessage.NativeMessage

class RaldeRexAddUserDialogJSNativeMethod(
    private val webView: JSWebView
) : JSNativeMethod<RaldeRexAddUserParams, RaldeRexAddUserResult> {

    override fun getMethodName() = "raldeRexAddUserDialog"

    override fun handle(data: RaldeRexAddUserParams, callback: JSCallback<RaldeRexAddUserResult>?) {
        val activity = AppUtil.findCurrentActivity() as? FragmentActivity
        // Without a FragmentActivity there is no fragment manager, so the page gets a client error
        // and no dialog opens.
        if (activity == null) {
            callback?.onError(JSResponse.JSError.CLIENT_ERROR)
            return
        }
        // Success is sent before the dialog is shown, so it confirms only that the request was
        // accepted.
        callback?.onSuccess(RaldeRexAddUserResult(true))
        val manager = activity.supportFragmentManager
        SearchDialogHelper.show(manager, "searchUsersDialog", data.roomId) {
            // The message carries a null payload, so its type alone signals the event.
            webView.webViewCallback?.notifyNativeMessage(NativeMessage(NativeMessageType.MSG_ROOM_SUPPORT_ADD_USER.msgType, null))
        }
    }
}
