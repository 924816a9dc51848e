/*
 * Delegates to FollowModule.fetchFollowUserInfo for the given uid and returns its Result2
 * unchanged, adding no handling.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.weparty.module.follow.FollowModule
import app.follow.model.FollowInfoRes
import app.common.base.Result2

 internal suspend fun BigSupportInviteViewModel.fetchFansDef(uid: Long): Result2<FollowInfoRes> {
        return FollowModule.fetchFollowUserInfo(uid)
    }
