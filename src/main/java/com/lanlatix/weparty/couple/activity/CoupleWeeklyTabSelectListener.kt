/*
 * Keeps tab styling in step with selection: selecting or unselecting calls updateTabView with true
 * or false and the title that tabAdapter holds at the tab's position.
 */
package com.lanlatix.weparty.couple.activity

import com.google.android.material.tabs.TabLayout
import resource.toResString

class CoupleWeeklyTabSelectListener(private val activity: CoupleWeeklyListActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        CoupleWeeklyListActivity.updateTabView(tab, true, activity.tabAdapter.value.getTab(tab.position).titleResId.toResString())
    }

    /**
     * A reselected tab is already styled as selected, so nothing changes.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        CoupleWeeklyListActivity.updateTabView(tab, false, activity.tabAdapter.value.getTab(tab.position).titleResId.toResString())
    }
}
