/*
 * Answers a page's share-link request. It maps the channel string to a ShareChannel and returns
 * that channel's share content, wrapped in GetInviteShareLinkRes.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.ShareModule
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class GetInviteRewardShareLinkHandler : JsNativeMethodHandler<GetInviteShareLinkReq, Any> {
    override fun getMethodName() = "getInviteRewardShareLink"

    override fun handle(data: GetInviteShareLinkReq, responder: JsResponder<Any>) {
        // Matching is exact and case-sensitive, so "WhatsApp" or any unknown channel falls to
        // else; the page still gets a success, but with an empty link.
        val link = when(data.channel) {
            "facebook" -> ShareModule.getShareContent(ShareChannel.FB)
            "whatsapp" -> ShareModule.getShareContent(ShareChannel.WHATSAPP)
            "system" -> ShareModule.getShareContent(ShareChannel.SYSTEM)
            else -> ""
        }
        responder.onSuccess(GetInviteShareLinkRes(link))
    }

}
