/*
 * Copies dialog arguments into a LevelRewardPreviewDialog's fields, keeping each existing value
 * when its key is absent.
 */
package com.lanlatix.weparty.level

import com.lanlatix.frame.router.RouterInjector

class LevelRewardPreviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val t = target as LevelRewardPreviewDialog
        t.rewardName = t.arguments?.getString("key_reward_name") ?: t.rewardName
        t.imgUrl = t.arguments?.getString("key_reward_img") ?: t.imgUrl
    }
}
