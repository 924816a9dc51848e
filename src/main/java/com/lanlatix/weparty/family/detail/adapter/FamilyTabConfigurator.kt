/*
 * Sets each tab's title for a TabLayoutMediator by asking the holder's pager adapter for the tab
 * at that position and resolving that tab's title string resource.
 */
package com.lanlatix.weparty.family.detail.adapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.ResourceUtils

class FamilyTabConfigurator(val holder: FamilyViewPagerViewBinder.ViewHolder) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(ResourceUtils.getString(holder.adapter.getTab(position).titleResId))
    }
}
