/*
 * Reports a close result through toastResult and finishes the detail screen only when closing
 * succeeded, so a failure leaves it open.
 */
package com.lanlatix.weparty.party.detail

import app.common.base.Result2
import toast.toastResult

class CloseConfirmResultHandler(private val activity: PartyDetailActivity) : (Result2<Boolean>) -> Unit {
    override fun invoke(result: Result2<Boolean>) {
        result.toastResult()
        if (result is Result2.Success) {
            activity.finish()
        }
    }
}
