/*
 * Forwards tab selection changes to updateTabImage, an extension brought in from
 * LevelCustomProfileBgAdapter's companion, passing true on select and false on unselect;
 * reselecting does nothing.
 */
package com.lanlatix.weparty.level.adapter

import com.google.android.material.tabs.TabLayout

internal class LevelTabSelectedListener(private val host: LevelCustomProfileBgAdapter) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        with(LevelCustomProfileBgAdapter) { tab.updateTabImage(true) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        with(LevelCustomProfileBgAdapter) { tab.updateTabImage(false) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
