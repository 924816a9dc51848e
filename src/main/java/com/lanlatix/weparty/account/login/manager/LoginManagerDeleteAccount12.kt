/*
 * Shows the result of a socket request carrying a LoginResult as a toast through
 * ToastUtils.showResult.
 */
package com.lanlatix.weparty.account.login.manager

import com.lanlatix.weparty.account.login.data.LoginResult
import app.network.model.SocketResponse
import app.common.base.Result2
import toast.ToastUtils

private suspend fun deleteAccount12(rlt: Result2<SocketResponse<LoginResult>>) {
    ToastUtils.showResult(rlt)
}
