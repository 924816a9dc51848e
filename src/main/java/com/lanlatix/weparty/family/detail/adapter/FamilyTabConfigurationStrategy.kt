package com.lanlatix.weparty.family.detail.adapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.ResourceUtils

/**
 * Titles the family detail page's tabs (rooms, contribution, activity) from the tabs the row's
 * pager adapter holds.
 */
class FamilyTabConfigurationStrategy(
    private val holder: FamilyViewPagerViewBinder.ViewHolder,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = ResourceUtils.getString(holder.adapter.getTab(position).titleResId)
    }
}
