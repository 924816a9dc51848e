/*
 * Shares a link from the web page through WhatsApp, Facebook or the system share sheet. handle
 * requires a BaseActivity, stores weak references to it and the callback, and shows a loading
 * dialog. getShareLink then resolves the link and passes it to the matching ShareCallback helper.
 * An unknown channel, or a missing activity, is answered with CLIENT_DENIED.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.share.shareManager
import com.lanlatix.weparty.webview.WeNextWebView
import java.lang.ref.WeakReference
import app.telemetry.ActionHandler

internal class ShareLinkJSNativeMethod(private val webView: WeNextWebView) : ActionHandler<ShareLinkReq, Any> {
    /**
     * Held weakly so these stored references do not keep the activity or the callback alive.
     */
    internal var activityRef: WeakReference<BaseActivity>? = null
    internal var callbackRef: WeakReference<JsCallback<Any>>? = null
    /**
     * Reset to null at the start of each handle call.
     */
    internal var shareType: String? = null

    /**
     * One helper built on this handler supplies the per-channel callbacks, each invoked with the
     * resolved link.
     */
    private val shareCallbackHelper = ShareCallback(this)

    // Joins title, text and link line by line, leaving out empty leading parts
    internal fun buildShareText(title: String?, text: String?, link: String?): String {
        // Title A, text B and link L give A\nB\nL. Title A with no text gives A\n\nL. No title and
        // no text give just L.
        val head = if (!title.isNullOrEmpty()) "$title\n${text.orEmpty()}" else text.orEmpty()
        return if (head.isEmpty()) link.orEmpty() else "$head\n${link.orEmpty()}"
    }

    override fun getMethodName() = "shareLink"

    override fun handle(data: ShareLinkReq, callback: JsCallback<Any>) {
        val activity = webView.webViewCallback?.getActivity() as? BaseActivity ?: run {
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        activityRef = WeakReference(activity)
        callbackRef = WeakReference(callback)
        this.shareType = null
        // Channel names match exactly, so any other spelling or casing falls to the else branch.
        when (data.channel) {
            "whatsapp" -> {
                activity.showLoadingDialog()
                getShareLink(activity, data) { link ->
                    shareCallbackHelper.WhatsAppShareCallback(
                        activity,
                        callback,
                        data
                    )(link)
                }
            }

            "facebook" -> {
                activity.showLoadingDialog()
                getShareLink(activity, data) { link ->
                    shareCallbackHelper.FacebookShareCallback(
                        activity,
                        callback
                    )(link)
                }
            }

            "system" -> {
                activity.showLoadingDialog()
                getShareLink(activity, data) { link ->
                    shareCallbackHelper.SystemShareCallback(activity, callback, data)(link)
                }
            }

            else -> callback.onError(JSResponse.JSError.CLIENT_DENIED)
        }
    }

    private fun getShareLink(
        activity: BaseActivity,
        data: ShareLinkReq,
        function: (String?) -> Unit
    ) {
        // A non-empty source asks shareManager to build the link and reply through its callback.
        // Otherwise the page's own link is passed straight on, with an empty link turned into
        // null.
        if (!data.source.isNullOrEmpty()) {
            shareManager.value.share(
                ctx = activity,
                shareImage = data.img.orEmpty(),
                source = data.source,
                destination = data.deeplink,
                title = data.title.orEmpty(),
                description = data.desc.orEmpty(),
                minVersion = data.minVersion,
                callback = { function(it) }
            )
        } else {
            if (!data.link.isNullOrEmpty()) {
                function(data.link)
            } else {
                function(null)
            }
        }
    }
}
