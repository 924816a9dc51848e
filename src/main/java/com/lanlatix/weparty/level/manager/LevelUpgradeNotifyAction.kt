/*
 * Function object that stores one LevelUpgradeNotify and hands it to onLevelUpgrade of each
 * listener it is invoked with.
 */
package com.lanlatix.weparty.level.manager

import app.level2.LevelUpgradeListener
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify

private class LevelUpgradeNotifyAction(private val notify: LevelUpgradeNotify) : (LevelUpgradeListener) -> Unit {
    override fun invoke(listener: LevelUpgradeListener) {
        listener.onLevelUpgrade(notify)
    }
}
