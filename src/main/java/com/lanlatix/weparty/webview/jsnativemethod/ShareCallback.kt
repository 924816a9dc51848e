package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.webview.jsbridge.data.JSResponse

/**
 * Holds the share state only through its refs, so a finished activity or a gone callback makes
 * every branch a no-op.
 */
internal class ShareCallback(val state: ShareLinkJSNativeMethod) : com.lanlatix.frame.share.ShareCallback {
    override fun onSuccess(channel: ShareChannel) {
        (state.activityRef?.get() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        // Only the success path casts the callback to a typed responder. The reported type falls
        // back to "" when shareType is null.
        val callback = (state.callbackRef?.get()) as? JsBridgeCallbacks.JsResponder<ShareLinkRes>
        callback?.onSuccess(ShareLinkRes(state.shareType ?: ""))
    }

    /**
     * Any share error is reported to the page as CLIENT_DENIED, and errorMsg is not passed on.
     */
    override fun onError(channel: ShareChannel, errorMsg: Int) {
        (state.activityRef?.get() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        val callback = state.callbackRef?.get()
        callback?.onError(JSResponse.JSError.CLIENT_DENIED)
    }

    /**
     * A user cancel reports the same CLIENT_DENIED error as a failed share, so the page cannot
     * tell them apart.
     */
    override fun onCancel() {
        (state.activityRef?.get() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        val callback = state.callbackRef?.get()
        callback?.onError(JSResponse.JSError.CLIENT_DENIED)
    }
}
