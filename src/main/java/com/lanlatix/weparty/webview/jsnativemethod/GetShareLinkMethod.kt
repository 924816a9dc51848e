/*
 * Answers "getShareLink" by asking shareManager to build a share link from the page's deeplink,
 * source, title, description, image and minVersion. A BaseActivity from the web view's callback is
 * needed to show a loading dialog and to run the share. GetShareLinkCallback, built from that
 * activity and the page's callback, receives the result. shareManager reaches it through
 * GetShareLinkResultCallback.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.telemetry.ActionHandler
import app.webview.callback.JsCallback
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.share.shareManager
import com.lanlatix.weparty.webview.WeNextWebView

internal class GetShareLinkMethod(val webView: WeNextWebView) :
    ActionHandler<GetShareLinkReq, String> {

    override fun getMethodName(): String = "getShareLink"

    override fun handle(data: GetShareLinkReq, callback: JsCallback<String>) {
        // With no BaseActivity available, the callback gets an error and nothing is shared.
        val activity = webView.webViewCallback?.getActivity() as? BaseActivity ?: run {
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        // The dialog is shown before the empty-deeplink check, so both later paths run after it.
        activity.showLoadingDialog()
        val resultCallback = GetShareLinkCallback(activity, callback)

        // With no deeplink, nothing is shared; the callback gets null.
        if (data.deeplink.orEmpty().isEmpty()) {
            resultCallback.invoke(null)
            return
        }
        // A missing title, desc or img becomes an empty string. source is passed unchanged, and
        // minVersion is passed as cFlag.
        shareManager.value.share(
            activity = activity,
            source = data.source,
            deeplink = data.deeplink.orEmpty(),
            metaTitle = data.title.orEmpty(),
            metaDesc = data.desc.orEmpty(),
            metaImageUrl = data.img.orEmpty(),
            cFlag = data.minVersion,
            callback = GetShareLinkResultCallback(resultCallback),
        )
    }
}
