/*
 * Forwards tab selection changes to CommonTabLayout.setupTabView with true for the selected tab,
 * false for the unselected one and the fixed animate flag; reselection does nothing.
 */
package com.lanlatix.frame.commonui.widget

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val tabLayout: CommonTabLayout,
    private val animate: Boolean,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tabLayout.setupTabView(tab, true, null, animate)
    }
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tabLayout.setupTabView(tab, false, null, animate)
    }
}
