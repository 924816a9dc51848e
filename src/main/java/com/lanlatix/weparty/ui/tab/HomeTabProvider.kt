package com.lanlatix.weparty.ui.tab

/**
 * Holds the tab list; the list is filled and replaced in place by its owner.
 */
class HomeTabProvider : TabProvider {
    override val tabs: MutableList<HomeTabConfig> = mutableListOf()

    override val count: Int get() = tabs.size

    override fun getTab(position: Int): HomeTabConfig? = tabs.getOrNull(position)
}
