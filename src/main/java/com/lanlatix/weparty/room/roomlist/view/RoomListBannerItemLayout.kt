/*
 * Hosts an auto-looping image banner with a circle indicator inside a FrameLayout. The adapter is
 * created lazily and shared by init and clearBanners, so both work on the same instance.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import resource.ResourceUtils
import operation.banner.BannerImageAdapter
import roombinding.ItemRoomBannerItemBinding
import viewext.inflater

class RoomListBannerItemLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * lazy keeps a single adapter. init reads it first, so the instance clearBanners later clears
     * is the one attached to the banner.
     */
    private val adapterLazy = lazy { BannerImageAdapter(listOf()) }

    private fun getBannerAdapter(): BannerImageAdapter {
        return adapterLazy.value
    }

    init {
        val binding = ItemRoomBannerItemBinding.inflate(inflater, this, true)
        binding.rcBanner.apply {
            loopTime = 3000
            (this.context as? LifecycleOwner)?.let { setLifecycleOwner(it) }
            itemSpace = ScreenUtil.dpToPx(12f)
            setIndicator(CircleIndicator(context, null), true)
            adapter = getBannerAdapter()
            // Normal and selected dots share a 5dp width and a 6dp height, so only their colour
            // marks the current page.
            indicator.indicatorConfig.let {
                it.normalWidth = ScreenUtil.dpToPx(5f)
                it.normalColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_80FFFFFF)
                it.selectedWidth = ScreenUtil.dpToPx(5f)
                it.selectedColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
                it.height = ScreenUtil.dpToPx(6f)
            }
            setOnBannerListener(BannerClickListener(this))
        }
    }

    fun clearBanners() {
        // The list is always null here, so an empty list is passed in its place
        val list: List<Nothing>? = null
        // setDatas always gets an empty list here, which leaves the banner with no items.
        getBannerAdapter().setDatas(list.orEmpty())
    }
    

    companion object {
        const val defaultIndex = 0
    }
}
