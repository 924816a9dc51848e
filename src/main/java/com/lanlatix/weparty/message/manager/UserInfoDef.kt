/*
 * Gets user info for the given uids through getCacheUserInfos, with duplicate ids removed first.
 */
package com.lanlatix.weparty.message.manager

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 加载用户信息.
 */
internal suspend fun MessageManager.loadUserInfos(reqUids: List<Long>): Map<Long, UserInfo> {
    return reqUids.toSet().getCacheUserInfos()
}
