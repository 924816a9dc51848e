package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.share.ShareLauncher

/**
 * Ends a getShareLink call: hides the loading shown for it and answers the page with the link, or
 * CLIENT_DENIED when there is none.
 */
internal class GetShareLinkCallback(
    private val activity: BaseActivity,
    private val callback: JsCallback<String>
) : (String?) -> Unit {
    override fun invoke(link: String?) {
        activity.dismissLoadingDialog()
        if (link.isNullOrEmpty()) {
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
        } else {
            callback.onSuccess(link)
        }
    }
}

/**
 * Turns the share service's answer (a Result2 with the link, or null) into the link.
 */
internal class GetShareLinkResultCallback(private val resultCallback: (String?) -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        resultCallback(ShareLauncher.shareLinkOf(result))
    }
}
