/*
 * Gives each family home tab a freshly inflated custom view and a title read from the string
 * resource of the adapter item at that position.
 */
package com.lanlatix.weparty.family.home

import android.view.LayoutInflater
import binding.TabFamilyHomeBinding
import com.lanlatix.weparty.family.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.ResourceUtils

class TabConfigurator(val activity: FamilyHomeActivity) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The view is inflated without a parent, so a new one is built for every tab configured.
        tab.customView = TabFamilyHomeBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.tab_family_home, null, false)
        ).rootView
        // The first tab starts out selected
        FamilyHomeActivity.updateTab(
            tab,
            position == 0,
            ResourceUtils.getString(activity.tabAdapter.value.getItem(position).titleRes)
        )
    }
}
