/*
 * Suspending shortcut that fetches a user's profile info through ProfileModule.
 */
package com.lanlatix.weparty.level.viewmodel

import com.lanlatix.weparty.module.profile.ProfileModule

internal suspend inline fun loadUserInfoDef(uid: Long) = ProfileModule.getUserInfo(uid)
