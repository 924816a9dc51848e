/*
 * Stateless singleton callback that passes every follow result to ToastUtils.showToast, whatever
 * its outcome.
 */
package com.lanlatix.weparty.room.member

import app.common.base.Result2
import toast.ToastUtils

internal object FollowUserCallback : (Result2<Any>) -> Unit {
    override fun invoke(result: Result2<Any>) {
        ToastUtils.showToast(result)
    }
}
