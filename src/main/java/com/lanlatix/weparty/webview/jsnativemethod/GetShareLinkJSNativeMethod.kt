/*
 * Answers the JS call "getShareLink" with a link from the share manager. handle shows loading on
 * the host BaseActivity and asks getShareLink for a link. When the link comes back, it hides
 * loading and replies with the link, or with CLIENT_DENIED when the link is null or empty.
 * getShareLink passes the request's link and metadata to shareManager().share and turns an empty
 * result into null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.webview.JSWebView
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import jscallback.CoroutineResultUtil
import jsmethod.JSNativeMethod

class GetShareLinkJSNativeMethod(private val webView: JSWebView): JSNativeMethod<ShareLinkRequest, ShareLinkResult> {
    override fun getMethodName(): String = "getShareLink"

    override fun handle(data: ShareLinkRequest, callback: CoroutineResultUtil<ShareLinkResult>?) {
        // Only a BaseActivity can show or hide loading; with no such activity the callback gets
        // an error.
        val activity = webView.webViewCallback?.getActivity() as? BaseActivity ?: run {
            callback?.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        activity.showLoading()

        // Loading stays visible until this callback runs.
        getShareLink(activity, data) { link ->
            activity.dismissLoading()
            if (link.isNullOrEmpty()) {
                callback?.onError(JSResponse.JSError.CLIENT_DENIED)
            } else {
                callback?.onSuccess(ShareLinkResult(link))
            }
        }
    }

    @Suppress("ReplaceGetOrSet")
    private fun getShareLink(
        activity: FragmentActivity,
        data: ShareLinkRequest,
        onShareCallback: (String?) ->Unit
    ) {
        val linkUrl = data.link
        val fbText = data.fallbackText
        // A missing title, desc or image is sent as an empty string.
        if (!linkUrl.isNullOrEmpty()) {
            shareManager().share(
                activity,
                data.platform,
                linkUrl,
                data.title ?: "",
                data.desc ?: "",
                data.image ?: "",
                data.shareType
            ) { link ->
                if (link.isEmpty()) {
                    // An empty link from the share manager becomes null, which handle reports as
                    // CLIENT_DENIED.
                    onShareCallback(null)
                } else {
                    onShareCallback(link)
                }
            }
        } else if(!fbText.isNullOrEmpty()) {
            fbText.let {

            }
        } else {
            // A request with neither link nor fallbackText gets null at once, so the JS side
            // receives CLIENT_DENIED.
            onShareCallback(null)
        }
    }

    companion object
}
