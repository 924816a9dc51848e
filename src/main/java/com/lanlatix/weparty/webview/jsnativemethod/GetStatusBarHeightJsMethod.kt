/*
 * Answers the page's getStatusBarHeight call with the status bar height, wrapped in
 * GetStatusBarHeightRes.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.util.AppManager
import app.telemetry.ActionHandler as JsNativeMethodHandler
import app.webview.callback.JsCallback as JsResponder
import statusbar.StatusBarHelper

class GetStatusBarHeightJsMethod : JsNativeMethodHandler<Any, GetStatusBarHeightRes> {
    override fun getMethodName(): String
        = "getStatusBarHeight"

    override fun handle(data: Any, callback: JsResponder<GetStatusBarHeightRes>) {
        // The height is measured against the application context, so no activity or web view is
        // needed, and the request data is ignored.
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(AppManager.getAppContext())
        callback.onSuccess(GetStatusBarHeightRes(statusBarHeight))
    }
}
