/*
 * Fills a LevelRewardFragment's tabIndex from its arguments when Router.inject runs.
 */
package com.lanlatix.weparty.game.rocket.fragment

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.game.rocket.data.TopRewardTabIndex

class LevelRewardFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val t = target as LevelRewardFragment
        // With no arguments the old value stays; a missing or wrongly typed extra gives null.
        t.tabIndex = if (t.arguments == null) t.tabIndex else t.arguments?.getSerializable("extra_reward_tab_index") as? TopRewardTabIndex
    }
}
