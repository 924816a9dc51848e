/*
 * Builds each tab's custom view from tab_create_type, sets its background image by position and
 * draws its title from the activity's tabAdapter, with only position 0 styled as selected at
 * setup.
 */
package com.lanlatix.weparty.couple.activity

import android.view.LayoutInflater
import com.lanlatix.weparty.couple.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import binding.ImageTextViewBinding
import resource.toResString

class CoupleWeeklyTabConfigurator(private val activity: CoupleWeeklyListActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val binding = ImageTextViewBinding.bind(LayoutInflater.from(activity).inflate(R.layout.tab_create_type, null, false))
        tab.customView = binding.root
        // A tap on the custom view is routed to tab.select(), so the tab changes selection.
        tab.customView?.setOnClickListener(TabSelectClickListener(tab))
        var tabBgId = R.drawable.couple_weekly_tab_select
        // Positions 1 and 2 get the unselected background; position 0 and any position from 3
        // upwards keep the selected one.
        if (position == 1 || position == 2) {
            tabBgId = R.drawable.couple_weekly_tab_unselected
        }
        binding.imageView.setImageResource(tabBgId)
        CoupleWeeklyListActivity.updateTabView(tab, position == 0, activity.tabAdapter.value.getTab(position).titleResId.toResString())
    }
}
