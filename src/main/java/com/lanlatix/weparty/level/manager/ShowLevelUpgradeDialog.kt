/*
 * Opens the routed level-upgrade dialog fragment on the top activity, with the notify as its
 * argument.
 */
package com.lanlatix.weparty.level.manager

import android.os.Bundle
import androidx.fragment.app.Fragment
import dialog.ContentClickListener
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.level.data.LevelUpgradeNotify

fun showLevelUpgradeDialog(notify: LevelUpgradeNotify) {
    val activity = AppManager.topActivity
    (activity as? BaseActivity)?.let {
        val fragment = (Router.getService("/levelUpgradeDialog") as Fragment?)?.apply {
            arguments = Bundle().apply {
                putParcelable("upgrade_notify", notify)
            }
        }
        // The dialog is shown only if the routed fragment is a ContentClickListener; otherwise
        // nothing appears.
        val host = fragment as? ContentClickListener
        host?.showDialog(it.supportFragmentManager)
    }
}
