/*
 * Returns the current user's profile, as given by ProfileModule.getSelfInfo, to the page; the
 * request payload is ignored.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class GetMyUserInfoHandler : JsNativeMethodHandler<Any, UserInfo> {
    override fun getMethodName() = "getMyUserInfo"

    override fun handle(data: Any, responder: JsResponder<UserInfo>) {
        // onSuccess runs only when getSelfInfo yields a non-null UserInfo.
        ProfileModule.getSelfInfo()?.let {
            responder.onSuccess(it)
        }
    }
}
