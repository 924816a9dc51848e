package com.lanlatix.weparty.family.detail.adapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tab.pager.TabPagerAdapter
import resource.ResourceUtils

class FamilyTabConfigurator(val holder: FamilyViewPagerViewBinder.ViewHolder) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The adapter is cast to TabPagerAdapter each time, so it must be set and of that type
        // before the mediator attaches, or this throws.
        tab.setText(ResourceUtils.getString((holder.adapter as TabPagerAdapter).getTab(position).titleResId))
    }
}
