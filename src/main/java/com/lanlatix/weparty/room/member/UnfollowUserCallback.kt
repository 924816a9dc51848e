/*
 * Shows the result of an unfollow request as a toast, whatever its outcome.
 */
package com.lanlatix.weparty.room.member

import app.common.base.Result2
import toast.ToastUtils

private object UnfollowUserCallback : (Result2<Any>) -> Unit {

    override fun invoke(s: Result2<Any>) {
        ToastUtils.show(s)
    }

}
