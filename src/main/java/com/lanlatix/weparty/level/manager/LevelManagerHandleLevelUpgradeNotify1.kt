/*
 * Turns a server level-upgrade notice into a LevelUpgradeNotify that carries the user's fetched
 * profile. It applies the notice on the UI dispatcher and then passes it to the upgrade listeners.
 * If the profile fetch fails, the notice is dropped and neither the UI nor the listeners see it.
 */
package com.lanlatix.weparty.level.manager

import app.common.base.Result2 as Result
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.withContext
import app.torbetia.ServerLevelUpgradeNotify

internal suspend fun LevelManager.handleLevelUpgradeNotify(serverNotify: ServerLevelUpgradeNotify) {
    val notify = when(val result = ProfileModule.fetchUserInfo(serverNotify.uid, false)) {
        is Result.Success -> {
            LevelUpgradeNotify(
                uid = serverNotify.uid,
                preLevel = serverNotify.preLevel,
                curLevel = serverNotify.curLevel,
                svipLevel = 0,
                issueReward = serverNotify.issueReward == 1,
                rewardItems = serverNotify.rewardItems,
                userInfo = result.data
            )
        }
        else -> return
    }
    // The self-level update and the dialog finish on the UI dispatcher before any listener is
    // called.
    withContext(Dispatcher.uiDispatcher) {
        applyLevelUpgradeNotify(notify)
    }
    dispatch { it.onLevelUpgrade(notify) }
}

/**
 * The user's own upgrade updates the cached self level and shows the upgrade dialog; another
 * user's upgrade only reaches the listeners.
 */
private fun applyLevelUpgradeNotify(notify: LevelUpgradeNotify) {
    if (notify.uid != ProfileModule.getSelfUid()) return
    ProfileModule.getSelfInfo()?.vipLevel = notify.curLevel
    showLevelUpgradeDialog(notify)
}
