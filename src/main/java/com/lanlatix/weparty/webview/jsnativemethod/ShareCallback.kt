/*
 * Relays the result of a link share back to the web page. It reads the activity, JS callback and
 * share type kept on the ShareLinkJSNativeMethod it wraps. Its inner WhatsApp, Facebook and system
 * callbacks receive a generated link, check it, store it as the share type and start shareText
 * with this object as listener. Whichever of onSuccess, onError or onCancel then fires dismisses
 * the loading dialog and answers the page.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.webview.jsbridge.data.JSResponse

internal class ShareCallback(val state: ShareLinkJSNativeMethod) : com.lanlatix.frame.share.ShareCallback {
    override fun onSuccess(channel: ShareChannel) {
        // If the referenced activity or callback is gone (get() returns null), the dialog
        // dismissal or the reply is skipped without error.
        state.activityRef?.get()?.dismissLoadingDialog()
        val callback = (state.callbackRef?.get()) as? app.webview.callback.JsCallback<ShareLinkRes>
        // A null shareType is sent as an empty string; once shareLinkText has run, it holds the
        // shared link.
        callback?.onSuccess(ShareLinkRes(state.shareType ?: ""))
    }

    override fun onError(channel: ShareChannel, errorMsg: Int) {
        state.activityRef?.get()?.dismissLoadingDialog()
        val callback = state.callbackRef?.get()
        // Every share failure reaches the page as CLIENT_DENIED, and the errorMsg code is not
        // passed on.
        callback?.onError(JSResponse.JSError.CLIENT_DENIED)
    }

    override fun onCancel() {
        state.activityRef?.get()?.dismissLoadingDialog()
        val callback = state.callbackRef?.get()
        // A cancelled share is reported the same way as a failure, with CLIENT_DENIED.
        callback?.onError(JSResponse.JSError.CLIENT_DENIED)
    }

    /**
     * Shares the link to WhatsApp as text (title, text and link); without a link the page gets
     * CLIENT_DENIED.
     */
    inner class WhatsAppShareCallback(
        private val activity: BaseActivity,
        private val callback: app.webview.callback.JsCallback<Any>,
        private val data: ShareLinkReq
    ) : (String?) -> Unit {
        override fun invoke(link: String?) {
            shareLinkText(activity, callback, ShareChannel.WHATSAPP, link) { state.buildShareText(data.title, data.desc, it) }
        }
    }

    /**
     * Shares the bare link to Facebook, which builds its own preview from it.
     */
    inner class FacebookShareCallback(
        private val activity: BaseActivity,
        private val callback: app.webview.callback.JsCallback<Any>
    ) : (String?) -> Unit {
        override fun invoke(link: String?) {
            shareLinkText(activity, callback, ShareChannel.FB, link) { it }
        }
    }

    /**
     * Shares title, text and link through the system share sheet.
     */
    inner class SystemShareCallback(
        private val activity: BaseActivity,
        private val callback: app.webview.callback.JsCallback<Any>,
        private val data: ShareLinkReq
    ) : (String?) -> Unit {
        override fun invoke(link: String?) {
            shareLinkText(activity, callback, ShareChannel.SYSTEM, link) { state.buildShareText(data.title, data.desc, it) }
        }
    }

    /**
     * Common path for the three inner callbacks, where text turns the link into the message body.
     * Facebook uses the bare link, while WhatsApp and the system sheet use buildShareText with
     * title, desc and link.
     */
    private fun shareLinkText(
        activity: BaseActivity,
        callback: app.webview.callback.JsCallback<Any>,
        channel: ShareChannel,
        link: String?,
        text: (String) -> String
    ) {
        // With a null or empty link no share starts, so none of this class's listener methods will
        // run. The dialog is therefore closed and CLIENT_DENIED sent right here.
        if (link.isNullOrEmpty()) {
            activity.dismissLoadingDialog()
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        // The link is what the page gets back on success (ShareLinkRes).
        state.shareType = link
        // The link is stored before shareText starts because onSuccess reads state.shareType for
        // its reply as soon as the share completes.
        com.lanlatix.frame.share.shareManager.shareText(activity, channel, text(link), this)
    }
}
