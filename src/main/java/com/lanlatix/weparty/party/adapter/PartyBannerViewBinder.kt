/*
 * Builds the auto-scrolling image banner row and feeds it each bound item's banner list. The
 * binder owns one lazily created BannerImageAdapter, and every banner view it inflates uses that
 * adapter. So each bind replaces the pages for all of those views.
 */
package com.lanlatix.weparty.party.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.common.base.lazyNone
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.util.ScreenUtil
import resource.ResourceUtils
import com.lanlatix.weparty.party.data.PartyBannerItem
import party.binding.BannerBinding
import operation.banner.BannerImageAdapter

class PartyBannerViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<PartyBannerItem, BindingViewHolder<BannerBinding>>() {

    /**
     * Created on first access, which happens in onCreateViewHolder. It starts with no pages.
     */
    private val bannerAdapter by lazyNone { BannerImageAdapter(emptyList()) }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BannerBinding> {
        val binding = BannerBinding.inflate(inflater, parent, false)
        binding.rootView.apply {
            loopTime = 3000L
            this.setLifecycleOwner(lifecycleOwner)
            bannerRadius = ScreenUtil.dpToPx(12f)
            setIndicator(CircleIndicator(context, null), true)
            adapter = bannerAdapter

            // The indicator is read after setIndicator, so these sizes and colours apply to the
            // circle indicator just attached.
            indicator.indicatorConfig.apply {
                this.normalWidth = ScreenUtil.dpToPx(5f)
                this.normalColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_80FFFFFF)
                this.indicatorRadius = ScreenUtil.dpToPx(5f)
                this.selectedColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
                this.selectedWidth = ScreenUtil.dpToPx(6f)
            }
            // The listener keeps this banner view so that on a tap it can find the hosting
            // activity.
            this.setOnBannerListener(PartyBannerClickListener(this))
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BannerBinding>, item: PartyBannerItem) {
        // Only the shared adapter's data changes here; the holder itself is not touched.
        bannerAdapter.setDatas(item.banners)
    }
}
