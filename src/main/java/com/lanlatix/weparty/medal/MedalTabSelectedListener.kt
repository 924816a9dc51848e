/*
 * Maps each TabLayout tab position to a medal type, restyles a tab when it is selected or
 * unselected, and asks the header's view model to load the list for the chosen type.
 */
package com.lanlatix.weparty.medal

import com.lanlatix.weparty.module.medal.data.MedalType
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout选中监听器
 */
class MedalTabSelectedListener(private val headerComp: MedalListHeaderComp) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        // Positions outside MEDAL_TYPES are ignored, so the tab order must match that list.
        val medalType: MedalType = MedalListHeaderComp.MEDAL_TYPES.getOrNull(tab.position) ?: return
        MedalListHeaderComp.updateTabStyle(tab, true, medalType)
        // A null view model means only the tab style changes.
        headerComp.viewModel?.selectMedalListByType(medalType)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab ?: return
        val medalType: MedalType = MedalListHeaderComp.MEDAL_TYPES.getOrNull(tab.position) ?: return
        MedalListHeaderComp.updateTabStyle(tab, false, medalType)
    }

    /**
     * Reselecting the current tab does nothing, so the list is not reloaded.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
