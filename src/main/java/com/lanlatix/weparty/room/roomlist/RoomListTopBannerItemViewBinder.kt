/*
 * Binds the top banner row of the room list. onCreateViewHolder inflates the layout and configures
 * the banner's scroll interval, lifecycle owner, 12 dp corner radius, circle indicator styling and
 * click listener. onBindViewHolder hands the item's banners to the adapter. One adapter instance
 * serves every holder this binder creates, so each bind feeds the same data source.
 */
package com.lanlatix.weparty.room.roomlist

import resource.ResourceUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.weparty.room.databinding.ItemRoomListTopBannerBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import operation.banner.BannerImageAdapter
import app.common.base.lazyNone

class RoomListTopBannerItemViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<Any, BindingViewHolder<ItemRoomListTopBannerBinding>>() {

    /**
     * Built on first access in onCreateViewHolder, starting empty until the first bind supplies
     * banners.
     */
    private val bannerAdapter by lazyNone { BannerImageAdapter(emptyList()) }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListTopBannerBinding> {
        val binding = ItemRoomListTopBannerBinding.inflate(inflater, parent, false)
        with(binding) {
            banner.apply {
                loopTime = 3000L // 广告栏自动滚动时间间隔
                setLifecycleOwner(lifecycleOwner)
                // 角半径
                bannerRadius = ScreenUtil.dpToPx(12f)
                // Set before the indicatorConfig block below, so the sizes and colours there apply
                // to this CircleIndicator.
                setIndicator(CircleIndicator(binding.banner.context, null), true)
                adapter = bannerAdapter
                indicator.indicatorConfig.apply {
                    // The 5 dp width and height give round dots, and the 6 dp space sets the gap
                    // between them.
                    normalWidth = ScreenUtil.dpToPx(5f)
                    normalColor = ResourceUtils.getColor(R.color.color_80FFFFFF)
                    height = ScreenUtil.dpToPx(5f)
                    selectedColor = ResourceUtils.getColor(R.color.white)
                    indicatorSpace = ScreenUtil.dpToPx(6f)
                }
                setOnBannerListener(BannerItemClickListener(binding.banner))
            }
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListTopBannerBinding>,
        item: Any
    ) {
        // Unchecked cast, so this binder must be registered only for RoomListTopBannerData items
        // or binding throws.
        val data = item as RoomListTopBannerData
        // The item's banner list goes to the shared adapter rather than to one holder's own
        // adapter.
        bannerAdapter.setDatas(data.banners)
    }
}
