/*
 * Delegates the follow-info lookup for a user id straight to FollowModule.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.weparty.module.follow.FollowModule

internal suspend fun BigSupportInviteViewModel.fetchFansDef(myUid: Long) =
    FollowModule.fetchFollowUserInfo(myUid)
