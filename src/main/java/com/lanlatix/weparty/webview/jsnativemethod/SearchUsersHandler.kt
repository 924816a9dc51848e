/*
 * Opens the user search screen from the current top activity and passes result handling to a
 * ResultCallbackHandler built from this handler and the JS callback. A launcher is registered
 * under the key searchUsers on every call, kept in a field, then launched with the request's scene
 * and tip. If the top activity is not a FragmentActivity, the caller gets CLIENT_ERROR instead.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.webview.jsbridge.data.JSResponse
import searchusers.SearchUsersContract
import searchusers.SearchUsersRequest

class SearchUsersHandler : app.telemetry.ActionHandler<SearchUsesReq, Any> {
    override fun handle(data: SearchUsesReq, callback: app.webview.callback.JsCallback<Any>) {
        val activity = AppManager.getTopActivity()
        if (activity is FragmentActivity) {
            launcher = activity.activityResultRegistry.register(
                "searchUsers",
                SearchUsersContract(),
                ResultCallbackHandler(this, callback)
            )
            launcher.launch(SearchUsersRequest(data.scene, data.tip, ""))
        } else {
            callback.onError(JSResponse.JSError.CLIENT_ERROR)
        }
    }

    override fun getMethodName() = "searchUsers"

    /**
     * Assigned inside handle just before launch, so reading it before the first successful handle
     * call throws.
     */
    lateinit var launcher: ActivityResultLauncher<SearchUsersRequest>
}
