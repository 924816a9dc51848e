/*
 * Configures each tab that a TabLayoutMediator creates: the item layout is chosen from the tab
 * layout's tabType, then the tab layout sets the tab up with its selection state, fragment tag and
 * keepSelected flag.
 */
package com.lanlatix.frame.commonui.widget

import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CommonTabConfigurator(
    private val tabLayout: CommonTabLayout,
    private val selectedPosition: Int,
    private val adapter: BaseFragmentStateAdapter?,
    private val keepSelected: Boolean,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (tabLayout.tabType == 0) {
            tab.setCustomView(R.layout.layout_common_tab_item)
        } else {
            tab.setCustomView(R.layout.layout_common_tab_item_match_parent)
        }

        // Only the tab whose position equals selectedPosition starts selected, so a
        // selectedPosition of 2 marks the third tab.
        val selected = selectedPosition == position
        tabLayout.setupTabView(tab, selected, adapter?.getFragmentTag(position), keepSelected)
    }
}
