/*
 * Shows the SVIP upgrade dialog on the top activity, then refreshes level data and stores the next
 * SVIP level on the self profile. Nothing runs while the app is in the background, when the top
 * activity is not a BaseActivity, or when it is finishing or destroyed.
 */
package com.lanlatix.weparty.level.manager

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.level.data.SVIPLevelChangeNotify
import com.lanlatix.weparty.module.profile.ProfileModule

internal fun handleSvipLevelChangedMessage(notify: SVIPLevelChangeNotify) {
    if (AppManager.isBackGround) return
    val context = AppManager.getTopActivity() as? BaseActivity ?: return
    if (!context.isFinishing && !context.isDestroyed) {
        val dialog = Router.getService("/level/sivp_upgrade_dialog") as BaseDialogFragment?
        if (dialog != null) {
            dialog.arguments = Bundle().apply {
                putParcelable("extra_upgrade_data", notify)
            }
            dialog.show(context.supportFragmentManager)
        }
        // 刷新等级
        LevelModule.refreshLevel()
        // 更新用户等级
        ProfileModule.getSelfInfo()?.sVipLevel = notify.nextLevel
    }
}
