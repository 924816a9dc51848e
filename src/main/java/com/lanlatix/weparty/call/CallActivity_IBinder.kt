/*
 * Router injector that fills the call activity's enter-call info from its launching intent.
 */
package com.lanlatix.weparty.call

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.call.data.EnterCallInfo

class CallActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as CallActivity
        // A null intent keeps the current value; otherwise a missing or non-EnterCallInfo extra
        // sets it to null.
        activity.enterCallInfo = if (activity.intent == null) {
            activity.enterCallInfo
        } else {
            activity.intent.getParcelableExtra<Parcelable>("extra_enter_call_info") as? EnterCallInfo
        }
    }
}
