/*
 * Builds each tab's title view for a TabLayoutMediator: it inflates a custom title layout, fills
 * it with the title from the activity's adapter, and styles it as selected or unselected. Only
 * position 0 gets the selected look here (marquee on, bold), so this styling reflects the initial
 * selection only.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding5.TabTitleBinding
import tab.pager.TabPagerAdapter
import resource.color as toResColor
import resource.toResString

class InviteRewardTabConfigurator(private val activity: InviteRewardActivity) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * A getter reads the activity's adapter on every call rather than keeping it from
     * construction.
     */
    private val adapter get() = activity.adapter

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = TabTitleBinding.inflate(LayoutInflater.from(activity)).root
        val isCurTab = position == 0
        val title = adapter.getTab(position).titleResId.toResString()
        tab.customView?.let {
            // Rebinds the custom view just assigned above to reach its marquee text child.
            val tabBinding = TabTitleBinding.bind(it)
            tabBinding.marqueeText.text = title
            if (isCurTab) {
                tabBinding.marqueeText.setMarqueeEnable(true, TextUtils.TruncateAt.END)
                tabBinding.marqueeText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // The tab at index 1 uses its own colour pair, while every other tab uses a
                // white-based pair; for example, unselected index 1 gets the B3D2BFA1 colour and
                // unselected index 2 gets B3FFFFFF.
                if (tab.position == 1) {
                    tabBinding.marqueeText.setTextColor(com.lanlatix.weparty.R.color.color_FFD2BFA1.toResColor())
                } else {
                    tabBinding.marqueeText.setTextColor(com.lanlatix.weparty.R.color.white.toResColor())
                }
            } else {
                // Unselected tabs stop scrolling and keep an end ellipsis for long titles.
                tabBinding.marqueeText.setMarqueeEnable(false, TextUtils.TruncateAt.END)
                tabBinding.marqueeText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                if (tab.position == 1) {
                    tabBinding.marqueeText.setTextColor(com.lanlatix.weparty.R.color.color_B3D2BFA1.toResColor())
                } else {
                    tabBinding.marqueeText.setTextColor(com.lanlatix.weparty.R.color.color_B3FFFFFF.toResColor())
                }
            }
        }
    }
}
