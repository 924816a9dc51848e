/*
 * Launches a coroutine on the manager that sends one hanging request for a relationship. It then
 * clears the manager's isRequesting and isShowingNextNotice flags. On the UI dispatcher it shows
 * the request's result as a toast and dismisses and drops the current dialog. Finally it moves on
 * to the next couple notice dialog.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.couple.data.HangingIntimacyReq
import com.lanlatix.weparty.module.couple.data.CoupleHangingStatus
import com.lanlatix.weparty.module.couple.data.CoupleType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点击挂起关系处理
 * @param intimacyId 亲密关系id
 * @param status 状态
 * @param type 亲密关系类型
 */
internal fun CoupleManager.onHangingIntimacyClick(
    intimacyId: String,
    status: CoupleHangingStatus,
    type: CoupleType,
    otherUid: Long
) {
    launch {
        // A second click while a request is still in flight returns here without sending anything.
        if (!isRequesting.compareAndSet(false, true)) {
            return@launch
        }
        val req = HangingIntimacyReq(intimacyId, status.status, type.type)
        hangingIntimacy(req, otherUid).apply {
            isRequesting.set(false)
            isShowingNextNotice.set(false)
            withContext(Dispatcher.uiDispatcher) {
                toast.ToastUtils.showToast(this@apply)
                dialog?.dismiss()
                dialog = null
            }
        }
        showNextCoupleNoticeDialog()
    }
}
