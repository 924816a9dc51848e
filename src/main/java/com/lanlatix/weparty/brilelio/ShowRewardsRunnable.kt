/*
 * Shows the rewards at rewardInfo.openUrl when run. It does so only while the dialog's view
 * binding is still valid, so a destroyed dialog is skipped.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.ext.isViewBindingValid
import game.BrileLioLevelConfig

class ShowRewardsRunnable(dialog: BrileLioGetRewardsDialog, rewardInfo: BrileLioLevelConfig) : Runnable {
    val dialog = dialog
    val rewardInfo = rewardInfo
    override fun run() {
        if (isViewBindingValid(dialog)) {
            dialog.showRewards(rewardInfo.openUrl)
        }
    }
}
