/*
 * Keeps the tab strip and the subtitle in step with the ViewPager. On page selection, the matching
 * tab is selected and the controller rewrites the subtitle from its stored levels.
 */
package com.lanlatix.weparty.level.adapter

import androidx.viewpager.widget.ViewPager
import com.lanlatix.weparty.level.databinding.ItemLevelMicDecorationBinding

/**
 * The controller supplies both levels and the subtitle setter, so the listener keeps no state of
 * its own.
 */
class TabPageChangeListener(val binding: ItemLevelMicDecorationBinding, val controller: MicDecorationAdapter) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        binding.tabImg.getTabAt(position)?.let { tab ->
            binding.tabImg.selectTab(tab)
        }
        // The first page shows the base level, any other page the max level
        controller.setSubTitle(binding, if (position == 0) controller.baseLevel else controller.maxLevel)
    }
}
