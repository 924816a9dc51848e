/*
 * Adapts one untyped callback to Play tasks. Failures are passed with the callback to
 * RemoteConfigManager.sss55SSsS5, and successes invoke the callback as a function of the result.
 */
package com.lanlatix.weparty.update

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.perf.config.RemoteConfigManager

class UpdateTaskListener(val callback: Any) : OnSuccessListener<Any?>, OnFailureListener {
    override fun onFailure(e: java.lang.Exception) {
        RemoteConfigManager.sss55SSsS5(callback as RemoteConfigManager, e)
    }

    override fun onSuccess(result: Any?) {
        (callback as (Any?) -> Unit).invoke(result)
    }
}
