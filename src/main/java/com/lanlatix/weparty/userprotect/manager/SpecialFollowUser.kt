/*
 * Checks the follow relation with a user and reports the outcome as a toast: a common success
 * text, or the error message of a failed result.
 */
package com.lanlatix.weparty.userprotect.manager

import app.common.base.Result2 as Result
import resource.ResourceUtils
import toast.ToastUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.follow.FollowModule

internal suspend fun specialFollowUser(uid: Long) {
    val result = FollowModule.checkFollowRelation(uid)
    if (result is Result.Success) {
        ToastUtils.show(ResourceUtils.getString(R.string.common_success))
    } else if (result is Result.Failed) {
        ToastUtils.show(result.error.msg)
    }
}
