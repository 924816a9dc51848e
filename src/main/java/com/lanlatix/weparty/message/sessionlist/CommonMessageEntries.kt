package com.lanlatix.weparty.message.sessionlist

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.anchor.data.FromScene

/**
 * Opens the official activity-reward list (MessageRewardActivity of the message feature, which
 * has no route) from the top activity.
 */
internal fun gotoActivityRewardList() {
    val activity = AppManager.topActivity ?: return
    activity.startActivity(Intent().setClassName(activity, "com.lanlatix.weparty.message.activity.MessageRewardActivity"))
}

/**
 * Opens the 1v1 chat with the official account (uid 0, see OfficialInfoProvider).
 */
internal fun gotoOfficialChat() {
    val activity = AppManager.topActivity ?: return
    Router.createRequest(activity, "/session_list")
        .apply {
            intent.putExtra("extra_to_uid", 0L)
            intent.putExtra("extra_from_scene", FromScene.COMMON_IM.scene)
        }
        .route()
}
