/*
 * Pauses 200 ms, then launches a UI-dispatcher coroutine to show the level-up headline; the caller
 * returns without waiting for it.
 */
package com.lanlatix.weparty.level.manager

import app.torbetia.CongratulateUserLevelUpNotify
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun LevelManager.congratulateLevelUpdateNotify(data: CongratulateUserLevelUpNotify) {
    delay(200)
    launch(Dispatcher.uiDispatcher) {
        showLevelUpgradeHeadline(data)
    }
}
