/*
 * Opens the level reward dialog on the top BaseActivity and passes the level as a string, so 5
 * becomes "5". Any other kind of top activity means nothing is shown.
 */
package com.lanlatix.weparty.level.manager

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.level.LevelRewardReceiveDialog

internal fun showLevelUpgradeRewardDialogFragment(level: Int) {
    val top = AppManager.getTopActivity() as? BaseActivity ?: return
    val fragmentManager = top.supportFragmentManager
    val args = Bundle().apply {
        putString("key_reward_level", level.toString())
    }
    // Reflective creation requires the dialog to have a public no-argument constructor.
    LevelRewardReceiveDialog::class.java.newInstance().apply {
        arguments = args
    }.show(fragmentManager)
}
