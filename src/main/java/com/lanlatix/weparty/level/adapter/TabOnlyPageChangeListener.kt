/*
 * Keeps a tab strip in step with a ViewPager by selecting the tab at the same position as the
 * selected page; scroll callbacks are ignored.
 */
package com.lanlatix.weparty.level.adapter

import androidx.viewpager.widget.ViewPager
import com.lanlatix.weparty.level.databinding.ItemLevelCustomProfileBgBinding

class TabOnlyPageChangeListener(val binding: ItemLevelCustomProfileBgBinding) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // getTabAt returns null for a position with no tab, so nothing is selected then.
        binding.tabImg.getTabAt(position)?.let { tab ->
            binding.tabImg.selectTab(tab)
        }
    }
}
