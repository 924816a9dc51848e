/*
 * Stores a UserInfo in the lazily created shared cache manager, keyed by its uid.
 */
package com.lanlatix.weparty.profile.manager

import com.lanlatix.weparty.module.profile.data.UserInfo

internal fun ProfileManager.updateUserInfoCacheBody(userInfo: UserInfo) {
    userInfoCacheManager.value.putData(userInfo.uid, userInfo)
}
