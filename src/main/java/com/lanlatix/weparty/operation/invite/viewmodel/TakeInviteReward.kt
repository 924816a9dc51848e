/*
 * Claims the invite reward through inviteService and binds the API result, failure included, into
 * the caller's single-event LiveData.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import app.network.model.SocketResponse
import app.common.base.Result2 as ApiResult

suspend fun BigSupportInviteViewModel.takeInviteReward(
    liveData: SingleEventLiveData<ApiResult<SocketResponse<Any>>>
) {
    val result = inviteService.takeInviteReward()
    liveData.bindLiveValue(result)
}
