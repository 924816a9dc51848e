/*
 * Handles the page's KVStorageSet call by writing a string into the web preferences, suffixing
 * user-scoped keys with the current uid, then reporting success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.webview.callback.JsCallback as JsResponder
import app.telemetry.ActionHandler as JsNativeMethodHandler

class KvStorageSetJsNativeMethod : JsNativeMethodHandler<KVStorageSetReq, Any> {
    override fun getMethodName(): String = "KVStorageSet"

    override fun handle(req: KVStorageSetReq, callback: JsResponder<Any>) {
        val scope = DataScope.fromValue(req.scope)
        // 用户维度的数据在 key 后拼接当前用户 uid
        val key = req.key + (if (scope == DataScope.USER) ProfileModule.getSelfUid().toString() else "")
        // A null value is stored as an empty string rather than removing the key.
        val value = req.value ?: ""
        // apply() commits in memory and writes to disk in the background, so success is reported
        // before the write is durable.
        WebLocalService.preferencesProvider.invoke().edit().putString(key, value).apply()
        callback.onSuccess(Any())
    }
}
