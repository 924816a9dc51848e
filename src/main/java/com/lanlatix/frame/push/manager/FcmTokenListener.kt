/*
 * Handles the result of an FCM token fetch. On success it registers a non-empty token through the
 * service's HTTP API, inside the service's coroutine scope.
 */
package com.lanlatix.frame.push.manager

import applog.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import push.model.RegisterTokenReq

class FcmTokenListener(val listener: PushService) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Logger.e("tag_push", "Fetching FCM registration token failed", task.exception)
            return
        }
        val token = task.result
        // A null or empty token is skipped silently.
        if (!token.isNullOrEmpty()) {
            listener.launch {
                // The HTTP service is null unless a handler was set before its first access, and
                // then nothing is sent.
                listener.pushHttpService.value?.registerToken(RegisterTokenReq(token))
            }
        }
    }
}
