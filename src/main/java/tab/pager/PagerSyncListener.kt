/*
 * Makes a linked pager follow this one: register it on selfViewPager, each scroll callback moves
 * linkViewPager by the same proportion of its own page stride, and on idle the linked pager is set
 * to the last selected page.
 */
package tab.pager

import androidx.viewpager.widget.ViewPager

class PagerSyncListener(
    private val selfViewPager: ViewPager,
    private val linkViewPager: ViewPager
) : ViewPager.OnPageChangeListener {
    private var currentPosition: Int = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val position = ((position * (selfViewPager.width + selfViewPager.pageMargin)) + positionOffsetPixels)
        // Rescales to the linked stride with integer division: self width 1000, offset 2300, link
        // width 500, no margins gives 1150.
        val scrollX = ((linkViewPager.width + linkViewPager.pageMargin) * position) / (selfViewPager.width + selfViewPager.pageMargin)
        if (linkViewPager.scrollX != scrollX) {
            linkViewPager.scrollTo(scrollX, 0)
        }
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            linkViewPager.setCurrentItem(currentPosition)
        }
    }
}
