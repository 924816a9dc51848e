/*
 * Forwards tab selection changes to MicDecorationAdapter.updateTabIcon, passing true for the newly
 * selected tab and false for the tab left; reselection does nothing.
 */
package com.lanlatix.weparty.level.adapter

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(val controller: MicDecorationAdapter) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        MicDecorationAdapter.updateTabIcon(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        MicDecorationAdapter.updateTabIcon(tab, false)
    }
}
