/*
 * Inflates the custom tab view whenever TabLayoutMediator builds tabs, then styles it from the
 * component's remembered selection.
 */
package com.lanlatix.weparty.game.rocket.comp

import com.lanlatix.weparty.game.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RewardTabConfigurator(private val comp: RocketRewardTabComp) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.layout_rocket_level_reward_tab)
        val isSelect = comp.selectedTabPosition == position
        // This is the only call that passes the tab value, so it is the only place the label text
        // gets set.
        RocketRewardTabComp.applyTabStyle(tab, isSelect, RocketRewardTabComp.levelRewardTabs[comp.level]?.get(position))
    }
}
