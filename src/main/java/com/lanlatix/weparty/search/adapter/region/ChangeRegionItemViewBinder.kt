/*
 * Binds each RegionItemData row by comparing its region with the signed-in user's profile region.
 * The current region shows an arrow, and any other region shows a change button wired to
 * ChangeRegionClickListener. The hot value picks a fluent or busy icon and colour. The inner
 * ViewHolder exposes its binder so the click listener can reach the searchComp passed in here.
 */
package com.lanlatix.weparty.search.adapter.region

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.search.SearchComp
import databinding.ItemSearchChangeRegionBinding
import searchdata.RegionItemData
import resource.ResourceUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class ChangeRegionItemViewBinder(val searchComp: SearchComp?) :
    ItemViewBinder<RegionItemData, ChangeRegionItemViewBinder.ViewHolder>() {

    /**
     * Inner, so each holder can hand back the binder that created it and, through it, the possibly
     * null searchComp.
     */
    inner class ViewHolder(binding: ItemSearchChangeRegionBinding) :
        BindingViewHolder<ItemSearchChangeRegionBinding>(binding) {

        // The binder that owns this holder
        val binder: ChangeRegionItemViewBinder
            get() = this@ChangeRegionItemViewBinder
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemSearchChangeRegionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, item: RegionItemData) {
        with(holder.binding) {
            val regionInfo = item.regionInfo

            // If getSelfInfo() returns null, the right side is null, so a non-null region is
            // treated as not current.
            if (regionInfo.region == ProfileModule.getSelfInfo()?.region) {
                // 当前地区
                ivCurRegion.hide()
            } else {
                ivCurRegion.show()
            }

            tvRegion.text = regionInfo.region

            val hot = regionInfo.hot
            // Only exactly 0 counts as fluent; any other value, negative included, shows the busy
            // style.
            if (hot == 0) {
                // 流畅
                ivStatus.setImageResource(R.drawable.profile_region_fluency_ic)
                tvStatus.apply {
                    setTextColor(ResourceUtils.getColor(R.color.color_FF00E0D7))
                    text = ResourceUtils.getString(R.string.profile_change_region_fluency)
                }
            } else {
                // 繁忙
                ivStatus.setImageResource(R.drawable.profile_region_hot_ic)
                tvStatus.apply {
                    setTextColor(ResourceUtils.getColor(R.color.color_FA5353))
                    text = ResourceUtils.getString(R.string.profile_change_region_hot)
                }
            }
            // 如果是当前地区，就显示右箭头，否则显示切换按钮
            if (regionInfo.region == ProfileModule.getSelfInfo()?.region) {
                clChangeBtn.hide()
                ivRight.show()
            } else {
                clChangeBtn.show()
                ivRight.hide()
                // A new listener on every bind ties the click to this row's item, because holders
                // are reused for other rows.
                clChangeBtn.setOnClickListener(ChangeRegionClickListener(holder, item))
            }
        }
    }
}
