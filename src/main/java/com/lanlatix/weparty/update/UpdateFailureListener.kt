/*
 * Logs failed update-info requests under the update tag, and offers an unsigned comparison of two
 * longs.
 */
package com.lanlatix.weparty.update

import applog.Logger
import com.google.android.gms.tasks.OnFailureListener

class UpdateFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        Logger.log("tag_update", "check update failed, error:$it")
    }

    companion object {
        // 无符号比较两个 long
        @JvmStatic
        fun compareUnsigned(v1: Long, v2: Long): Int {
            // Flipping the sign bit maps unsigned order onto signed order: -1 and 1 become
            // MAX_VALUE and MIN_VALUE+1, so -1 ranks above 1.
            return (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)
        }
    }
}
