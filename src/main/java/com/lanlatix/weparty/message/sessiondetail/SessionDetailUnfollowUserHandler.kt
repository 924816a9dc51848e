/*
 * Result callback that hands each AppLog.Result2 to ToastUtils.handleResult and returns nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import applog.AppLog
import toast.ToastUtils

object SessionDetailUnfollowUserHandler : Function1<AppLog.Result2<*>, Unit> {
    override fun invoke(it: AppLog.Result2<*>): Unit = ToastUtils.handleResult(it)
}
