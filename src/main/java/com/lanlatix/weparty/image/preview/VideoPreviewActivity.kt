/*
 * Shows a set of videos full screen in a swipeable pager, one VideoPreviewFragment per item, with
 * a "position/total" counter and a title action. Router.inject, called from injectParams, fills
 * the public fields. onInitComponents reads them to build the pager, pick the starting page and
 * decide whether the title shows. A null video list is treated as empty throughout.
 */
package com.lanlatix.weparty.image.preview

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding4.PagerCardBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.image.R
import com.lanlatix.weparty.module.image.data.VideoItem
import com.lanlatix.weparty.module.profile.ProfileModule
import statusbar.StatusBarHelper

class VideoPreviewActivity : BaseActivity() {
    /**
     * Builds a fresh fragment for each position and passes it the video in its arguments bundle
     * under "video"; the page count follows videos, so a null list gives an empty pager.
     */
    private inner class VideoPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return videos.size
        }

        override fun getItem(position: Int): Fragment {
            val item = videos[position]
            val fragment = VideoPreviewFragment()
            val bundle = Bundle()
            bundle.putParcelable("video", item)
            fragment.arguments = bundle
            return  fragment
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
    @JvmField
    var videoList: ArrayList<VideoItem>? = null
    @JvmField
    var currentIndex = DEFAULT_INDEX
    @JvmField
    var ownerUid = 0L

    private lateinit var adapter: VideoPagerAdapter

    /**
     * Inflated without a parent on first access and then cached; the lazy delegate takes no lock.
     */
    private val binding: PagerCardBinding by lazy(LazyThreadSafetyMode.NONE) { PagerCardBinding.bind(layoutInflater.inflate(
        R.layout.activity_video_preview, null, false)) }
    @SuppressLint("SetTextI18n")
    override fun onInitComponents() {
        StatusBarHelper.setTransparent(this)
        setNavigationBarColorRes(
            com.lanlatix.frame.commonui.R.color.black
        )
        setContentView(binding.root)
        binding.thumbnailView.setOnClickListener(VideoPreviewCloseListener(this))

        adapter = VideoPagerAdapter(supportFragmentManager)
        binding.contentPager.adapter = adapter
        binding.contentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // Position is zero-based, so selecting index 2 of 5 videos shows "3/5".
                binding.subtitleText.text = "${position + 1}/${videos.size}"
            }
        })
        // Selecting page 0 fires no page change, so its counter is set here.
        if (currentIndex == DEFAULT_INDEX) binding.subtitleText.text = "1/${videos.size}"
        // This is set after the listener is attached, so any non-zero start index triggers
        // onPageSelected and fills in the counter.
        binding.contentPager.currentItem = currentIndex
        // Visible only when an owner uid was supplied and it differs from the current user's; an
        // ownerUid of 0 hides it.
        binding.titleText.isVisible = ownerUid != 0L && ownerUid != ProfileModule.getSelfUid()
        binding.titleText.setOnClickListener(VideoReportClickListener(this))
    }

    override fun injectParams() {
        Router.inject(this)
    }

    /**
     * Falls back to a new empty list when videoList is null.
     */
    private val videos: ArrayList<VideoItem> get() = videoList ?: arrayListOf()

}
