/*
 * Requests invite info from the view model's inviteService and returns the wrapped socket response
 * to the caller unchanged.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import app.invite.reward.BigSupportInviteConfigRes
import app.network.model.SocketResponse
import app.common.base.Result2

suspend fun BigSupportInviteViewModel.fetchConfigDef(): Result2<SocketResponse<BigSupportInviteConfigRes>> {
        return inviteService.fetchInviteInfo()
    }
