package com.lanlatix.weparty.profile.manager

/**
 * Created on first call and then shared, so every caller sees one ProfileManager.
 */
private val profileManager = lazy { ProfileManager() }

/**
 * 资料管理服务
 */
fun getProfileManager(): ProfileService {
    return profileManager.value
}
