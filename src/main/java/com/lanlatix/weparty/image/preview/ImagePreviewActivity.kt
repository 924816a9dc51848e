/*
 * Full-screen pager that previews a list of images, with one ImagePreviewFragment per ImageItem.
 * ImagePreviewActivity_IBinder fills the three public fields from intent extras. onInitComponents
 * then reads those fields to build the pager, pick the start page and decide whether to show the
 * report control. A "current/total" counter above the pager follows the selected page, and tapping
 * the thumbnail view closes the screen.
 */
package com.lanlatix.weparty.image.preview

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding4.ProfileCardBinding
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.image.data.ImageItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import statusbar.StatusBarHelper

class ImagePreviewActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileCardBinding.inflate(layoutInflater) }
    private lateinit var adapter: PreviewPagerAdapter

    var currentIndex: Int = 0
    var imageList: ArrayList<ImageItem>? = null
    var ownerUid: Long = 0

    override fun onPreCreate() {
        Router.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onInitComponents() {
        StatusBarHelper.setStatusBarTransparent(this)
        setNavigationBarColorRes(R.color.black)
        setContentView(binding.root)

        // Tapping the thumbnail view closes the preview.
        binding.thumbnailView.setOnClickListener { finish() }

        adapter = PreviewPagerAdapter(supportFragmentManager)
        binding.contentPager.adapter = adapter
        binding.contentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                // position is zero-based, so the third page of five reads "3/5".
                binding.subtitleText.text = "${position + 1}/${images.size}"
            }
        })
        // The pager already sits on page 0, so selecting page 0 does not fire onPageSelected and
        // the counter is filled here. Any other start index gets its label from the listener when
        // currentItem is set below.
        if (currentIndex == 0) {
            binding.subtitleText.text = "1/${images.size}"
        }
        binding.contentPager.currentItem = currentIndex

        // Reporting is offered only for images owned by another user
        binding.titleText.isVisible = ownerUid != 0L && ownerUid != ProfileModule.getSelfUid()
        // ownerUid is read when the control is tapped, not when the listener is attached.
        binding.titleText.setOnClickListener {
            UserProtectModule.reportUser(ownerUid, ReportFrom.IMAGE_PREVIEW)
        }
    }

    /**
     * A null list is treated as empty, so the adapter count is 0 and the counter shows a total of
     * 0.
     */
    private val images: ArrayList<ImageItem>
        get() = imageList ?: ArrayList()

    /**
     * Builds page fragments on demand from the current images list, so the list should not change
     * while the pager is showing.
     */
    private inner class PreviewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return images.size
        }

        override fun getItem(position: Int): Fragment {
            return ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    // "image" must match the argument key that ImagePreviewFragment reads in
                    // onCreate.
                    putParcelable("image", images[position])
                }
            }
        }
    }

    companion object {
       private const val START_INDEX = 0
    }


}
