package com.lanlatix.weparty.ui.tab

/**
 * Gives the tabs shown by a home pager.
 */
interface TabProvider {
    val count: Int

    val tabs: List<HomeTabConfig>

    /**
     * Null when the position has no tab.
     */
    fun getTab(position: Int): HomeTabConfig?
}
