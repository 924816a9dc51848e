/*
 * Selects its tab on click; the tab configurator attaches it to each tab's custom view.
 */
package com.lanlatix.weparty.couple.activity

import android.view.View
import com.google.android.material.tabs.TabLayout

class TabSelectClickListener(private val tab: TabLayout.Tab) : View.OnClickListener {

    override fun onClick(view: View?) {
        tab.select()
    }
}
