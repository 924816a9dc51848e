/*
 * Works as a no-argument callback: when a uid is present it launches a coroutine on the
 * ReportManager, calls FollowModule.fetchFollowCount for that uid, and toasts either a common
 * success string or the error message from the failure.
 */
package com.lanlatix.weparty.userprotect.manager

import app.common.base.Result2 as Result
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.follow.FollowModule
import kotlinx.coroutines.launch
import resource.asResourceString

/**
 * 取消特别关注
 */
private class CancelSpecialFollowAction(
    private val manager: ReportManager,
    private val uid: Long?
) : () -> Unit {
    override fun invoke() {
        // A null uid makes the action do nothing, and no coroutine is launched.
        uid?.let {
            manager.launch {
                val result = FollowModule.fetchFollowCount(uid)
                // A result that is neither Success nor Failed shows no toast.
                if (result is Result.Success) {
                    toast.ToastUtils.showToast(R.string.common_success.asResourceString())
                } else if (result is Result.Failed) {
                    toast.ToastUtils.showToast(result.error.msg)
                }
            }
        }
    }
}
