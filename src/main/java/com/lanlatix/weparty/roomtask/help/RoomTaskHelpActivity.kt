/*
 * Shows a ViewPager2 help screen whose pages depend on whether a gift record is available.
 * onObserveViewModel starts the view model check. The giftRecordAvailable observer then sets the
 * page count and the record and how-to-play positions, and notifies the adapter. The adapter maps
 * positions to fragments and stable ids, and a click on the content view jumps to the how-to-play
 * page.
 */
package com.lanlatix.weparty.roomtask.help

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.roomtask.help.viewmodel.RoomTaskHelpViewModel
import kotlin.LazyThreadSafetyMode
import resource.ResourceUtils as ResourceUtil
import statusbar.StatusBarHelper
import ui.binding2.PagerTopBarBinding

class RoomTaskHelpActivity : BaseActivity() {
    /**
     * Inflated on first access in onInitComponents before setContentView; it is public because
     * HowToPlayClickListener reads it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { PagerTopBarBinding.inflate(layoutInflater) }
    private val pagerAdapter = TaskPagerAdapter()
    private val viewModel by viewModels<RoomTaskHelpViewModel>()
    
    
    /**
     * TaskPagerAdapter reads this as the page count, which stays 1 until the observer answers.
     */
    private var itemCount = 1
    /**
     * This is -1 while there is no record page, so no pager position matches it in createFragment.
     */
    private var giftRecordPosition = RecyclerView.NO_POSITION
    var howToPlayPosition = 0


    override fun observeViewModel() {
        viewModel.giftRecordAvailable.observe(this) {
            if (it) {
                binding.title.setTextColor(ResourceUtil.getColor(com.lanlatix.weparty.R.color.color_99F4E3FF))
                itemCount = 2
                giftRecordPosition = 0
                howToPlayPosition = 1
            } else {
                binding.title.setTextColor(ResourceUtil.getColor(com.lanlatix.weparty.R.color.color_99F4E3FF))
                itemCount = 1
                giftRecordPosition = RecyclerView.NO_POSITION
                howToPlayPosition = 0
                binding.footer.rotationY = if (ScreenUtil.isRtlLanguage()) 0F else 180F
            }
            // The adapter reads the count and positions on demand; containsItem then drops ids
            // beyond the new count.
            pagerAdapter.notifyDataSetChanged()
        }
    }

    override fun onInitComponents() {
        StatusBarHelper.initStatusBar(this)
        setContentView(binding.root)
        binding.topBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The top bar sits the status bar height plus 20 dp below the top.
            topMargin = StatusBarHelper.getStatusBarHeight(this@RoomTaskHelpActivity) + ScreenUtil.dpToPx(20F)
        }
        binding.topBar.setToTransparentMode()
        binding.topBar.setTitleTextColor(com.lanlatix.weparty.R.color.color_FFFFFF)
        binding.content.setOnClickListener(HowToPlayClickListener(this))
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
        binding.pager.adapter = pagerAdapter
    }

    override fun onPreCreate() {
        Router.inject(this)
    }

    override fun onObserveViewModel() {
        // The result arrives through giftRecordAvailable in observeViewModel.
        viewModel.checkGiftRecordAvailable()
    }

    private fun applyTabState(activity: RoomTaskHelpActivity) {
        activity.binding.pager.currentItem = activity.giftRecordPosition
        activity.binding.footer.rotationY = if (ScreenUtil.isRtlLanguage()) 0F else 180F
        activity.binding.title.setTextColor(ResourceUtil.getColor(com.lanlatix.weparty.R.color.color_99F4E3FF))
    }

    /**
     * The adapter is inner so it reads the activity's current itemCount and positions each time
     * the pager asks.
     */
    private inner class TaskPagerAdapter : FragmentStateAdapter(this@RoomTaskHelpActivity) {
        override fun getItemCount(): Int = this@RoomTaskHelpActivity.itemCount

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // The record position is tested first; without a record it is -1, so position 0
                // reaches the how-to-play branch.
                giftRecordPosition -> GiftRecordFragment()
                howToPlayPosition -> HowToPlayFragment()
                else -> GiftRecordFragment()
            }
        }

        /**
         * Stable ids are offset by 10, so position 0 gives 10 and position 1 gives 11.
         */
        override fun getItemId(position: Int): Long = (position + 10).toLong()

        /**
         * Only ids of current positions count; going from 2 pages to 1 leaves just 10, so the
         * fragment for 11 is discarded.
         */
        override fun containsItem(itemId: Long): Boolean = (itemId in 10L until 10 + itemCount)
    }
}
