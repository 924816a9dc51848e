/*
 * Handles updateInviteRewardShareLink by mapping the requested channel name to a ShareChannel and
 * sharing the given link through ShareModule.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import com.lanlatix.weparty.module.share.ShareModule
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder

class UpdateInviteRewardShareLinkJsMethod : JsNativeMethodHandler<UpdateShareLinkReq, Any> {
    override fun getMethodName(): String
        = "updateInviteRewardShareLink"

    override fun handle(data: UpdateShareLinkReq, callback: JsResponder<Any>) {
        // Matching is exact and case-sensitive, so "whatsapp" gives WHATSAPP while "WhatsApp" or
        // any unlisted name gives null.
        val shareChannel = when (data.channel) {
            "whatsapp" -> ShareChannel.WHATSAPP
            "facebook" -> ShareChannel.FB
            "system" -> ShareChannel.SYSTEM
            else -> null
        }
        // An unknown channel is rejected with CLIENT_DENIED, and nothing is shared.
        if (shareChannel == null) {
            callback.onError(JSResponse.JSError.CLIENT_DENIED)
            return
        }
        ShareModule.sendShare(shareChannel, data.link)
        callback.onSuccess(Any())
    }
}
