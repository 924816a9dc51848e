/*
 * Receives the search-users activity result, unregisters the owner's launcher, and sends the
 * result's uid list to the page as SearchUsersRes.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import androidx.activity.result.ActivityResultCallback
import app.webview.callback.JsCallback
import searchusers.SearchUsersResult

class ResultCallbackHandler(
    private val owner: SearchUsersHandler,
    private val callback: JsCallback<Any>
) : ActivityResultCallback<SearchUsersResult> {
    override fun onActivityResult(result: SearchUsersResult) {
        owner.launcher?.unregister()
        callback.onSuccess(SearchUsersRes(result.uidList))
    }

}
