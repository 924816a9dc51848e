/*
 * On each page change, clears the activity's tab selection and then selects the tab at the new
 * position.
 */
package com.lanlatix.weparty.rank

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(@JvmField val activity: RankMainActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val activity = this.activity
        activity.clearTabSelection()
        activity.selectTab(position)
    }
}
