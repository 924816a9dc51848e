/*
 * Gives each tab made by the mediator a custom layout, then marks it selected or not and sets its
 * title from the pager adapter.
 */
package com.lanlatix.weparty.family.tree

import com.lanlatix.weparty.family.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class RankTabConfigurator(val activity: FamilyRankTreeActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.tab_family_tree_item)
        // The position is mapped through TAB_INDEXES before it is compared with selectedTab, so
        // selection follows that index and not the raw position.
        FamilyRankTreeActivity.updateTabView(
            tab = tab,
            isSelected = activity.selectedTab == FamilyRankTreeActivity.TAB_INDEXES[position],
            nameRes = activity.profilePageAdapter.getTab(position).titleResId
        )
    }
}
