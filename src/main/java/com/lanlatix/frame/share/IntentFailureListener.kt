/*
 * When Firebase cannot read a dynamic link from the intent, logs the error and resolves with the
 * intent's own data URI instead.
 */
package com.lanlatix.frame.share

import android.content.Intent
import applog.Logger
import com.google.android.gms.tasks.OnFailureListener
import deeplink.DeepLinkHandler

class IntentFailureListener(val callback: DeepLinkHandler, val intent: Intent) : OnFailureListener {
    override fun onFailure(it: java.lang.Exception) {
        Logger.e("tag_share", "handleDynamicLinkIntent, getDynamicLink failed, e:$it", null)
        callback.onLinkResolved(intent.data)
    }
}
