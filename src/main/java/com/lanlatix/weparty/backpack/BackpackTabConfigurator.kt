/*
 * Gives every tab a custom layout and its starting look when a TabLayoutMediator builds the
 * backpack tabs.
 */
package com.lanlatix.weparty.backpack

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class BackpackTabConfigurator(val activity: BackpackActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.run {
            setCustomView(R.layout.layout_backpack_page_tab)
            // Only position 0 is passed as selected, along with the adapter's fragment tag for
            // that position.
            BackpackActivity.updateTabView(this, position == 0,
                activity.backpackPageAdapter.getFragmentTag(position)
            )
        }
    }
}
