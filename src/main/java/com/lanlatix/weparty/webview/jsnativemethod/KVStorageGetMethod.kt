/*
 * Reads a string from the web key-value preference store and returns it to the page, falling back
 * to the request's default value.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.webview.callback.JsCallback
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.telemetry.ActionHandler

internal class KVStorageGetMethod : ActionHandler<KVStorageGetReq, Any> {

    override fun getMethodName() = "KVStorageGet"

    override fun handle(req: KVStorageGetReq, callback: JsCallback<Any>) {
        val scope = DataScope.fromValue(req.scope)
        val key = req.key
        // User-scoped keys get the signed-in uid appended, so key theme for uid 42 reads theme42.
        // Other scopes read the bare key.
        val storageKey =
            "$key${if (scope == DataScope.USER) ProfileModule.getSelfUid().toString() else ""}"
        val defaultValue = req.defaultValue.orEmpty()
        val value = WebLocalService.kvStoragePref().getString(storageKey, defaultValue)
        callback.onSuccess(value ?: defaultValue)
    }
}
