/*
 * Converts a Result2 of user BriroNix info into a nullable BriroNixStatus before passing it to the
 * wrapped callback.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import app.common.base.Result2

class GetBriroNixStatusCallback(
    private val callback: (BriroNixStatus?) -> Unit
) : (Result2<UserBriroNixInfo>) -> Unit {
    override fun invoke(result: Result2<UserBriroNixInfo>) {
        var status: BriroNixStatus? = null
        // Only a Success has its status mapped through BriroNixStatus.findByStatus; every other
        // result reaches the callback as null.
        if (result is Result2.Success) {
            status = BriroNixStatus.findByStatus(result.data.status)
        }
        callback(status)
    }
}
