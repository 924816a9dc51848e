package com.lanlatix.weparty.family.square.adapter

import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import resource.ResourceUtils
import family.binding.TabPagerBinding3
import family.binding.IconTextBinding

class TabConfigurator(
    private val binding: TabPagerBinding3,
    private val holder: FamilySquareViewPagerViewBinder.ViewHolder
) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Gives each tab an inflated IconTextBinding view, a title taken from the adapter's tab at this
     * position, and its initial style.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view =
            IconTextBinding.inflate(
                LayoutInflater.from(binding.root.context),
                null,
                false
            ).root
        tab.customView = view
        // The first tab starts out in the selected style.
        holder.applyTabStyle(
            tab = tab,
            selected = position == 0,
            title = ResourceUtils.getString(holder.adapterLazy.value.getTab(position).titleResId)
        )
    }
}
