/*
 * Stateless function object that calls onLevelUpgradeDismiss on whichever LevelUpgradeListener it
 * receives.
 */
package com.lanlatix.weparty.level.manager

import app.level2.LevelUpgradeListener

private object LevelUpgradeDismissCallback : (LevelUpgradeListener) -> Unit {
    override fun invoke(listener: LevelUpgradeListener) {
        listener.onLevelUpgradeDismiss()
    }
}
