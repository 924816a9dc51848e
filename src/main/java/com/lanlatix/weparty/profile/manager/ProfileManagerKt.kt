/*
 * Exposes one lazily created ProfileManager as the shared ProfileService entry point.
 */
package com.lanlatix.weparty.profile.manager

private val profileManagerInstance = lazy { ProfileManager() }

/**
 * 资料管理服务
 */
val profileManager: ProfileService
    get() = profileManagerInstance.value
