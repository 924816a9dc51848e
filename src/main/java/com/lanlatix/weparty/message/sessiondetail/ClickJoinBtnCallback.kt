/*
 * Shows the outcome of a FamilyInfo Result2 as a toast through ToastUtils.showResult, keeping no
 * state of its own.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.family.data.FamilyInfo
import app.common.base.Result2
import toast.ToastUtils

internal object ClickJoinBtnCallback : (Result2<FamilyInfo>) -> Unit {
    override fun invoke(result: Result2<FamilyInfo>) {
        ToastUtils.showResult(result)
    }
}
