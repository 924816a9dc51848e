/*
 * Configures each tab that a TabLayoutMediator creates for an activity-state adapter: the item
 * layout follows the tab layout's tabType, then the tab is set up with its selection state and
 * fragment tag.
 */
package com.lanlatix.frame.commonui.widget

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BaseActivityStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(
    private val tabLayout: CommonTabLayout,
    private val selectedPosition: Int,
    private val adapter: BaseActivityStateAdapter?,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (tabLayout.tabType == 0) {
            tab.setCustomView(R.layout.layout_common_tab_item)
        } else {
            tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }

        val selected = selectedPosition == position
        // Unlike the fragment-adapter configurator, this one passes no keepSelected flag.
        tabLayout.setupTabView(tab, selected, adapter?.getFragmentTag(position))
    }
}
