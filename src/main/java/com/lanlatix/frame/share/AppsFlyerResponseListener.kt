/*
 * Bridges AppsFlyer LinkGenerator callbacks into a suspended coroutine. A generated link resumes
 * it with Success, while an error message resumes it with Failed wrapping a DownloadError. Both
 * paths log first and then skip resuming when the continuation is no longer active, as after
 * ShareManagerImpl's 15-second timeout cancels it.
 */
package com.lanlatix.frame.share

import applog.Logger
import com.appsflyer.share.LinkGenerator
import kotlinx.coroutines.CancellableContinuation
import app.common.base.DownloadError
import app.common.base.Result2
import kotlin.coroutines.resume

class AppsFlyerResponseListener(val continuation: CancellableContinuation<Result2<String>>) : LinkGenerator.ResponseListener {
    override fun onResponse(link: String) {
        Logger.i("tag_share", "AppFlyer LinkGenerator Share invite link: $link", null)
        if (!continuation.isActive) {
            return
        }
        continuation.resume(Result2.Success<String>(link))
    }

    override fun onResponseError(errorMessage: String) {
        Logger.i("tag_share", "AppFlyer LinkGenerator onResponseError called: $errorMessage", null)
        if (!continuation.isActive) {
            return
        }
        continuation.resume(Result2.Failed(DownloadError(errorMessage)))
    }
}
