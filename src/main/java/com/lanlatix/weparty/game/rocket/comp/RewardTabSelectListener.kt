/*
 * Keeps the component's selected position in step with the TabLayout and restyles tabs when the
 * selection changes.
 */
package com.lanlatix.weparty.game.rocket.comp

import com.google.android.material.tabs.TabLayout

class RewardTabSelectListener(private val comp: RocketRewardTabComp) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is recorded as position 0. Passing null keeps the existing label text.
        val tabPosition = tab?.position ?: 0
        comp.selectedTabPosition = tabPosition
        RocketRewardTabComp.applyTabStyle(tab, true, null)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        RocketRewardTabComp.applyTabStyle(tab, false, null)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
