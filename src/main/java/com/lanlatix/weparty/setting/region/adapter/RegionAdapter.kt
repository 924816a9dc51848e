/*
 * Renders each region row and decides whether it can be picked. Every bind compares the row's
 * region with the region from ProfileModule.getSelfInfo(). The matching row shows firstIcon and
 * secondIcon and hides contentLayout, so it offers no change action. Every other row shows
 * contentLayout wired to a RegionClickListener. Separately, the hot value sets the subtitle's
 * icon, colour and text.
 */
package com.lanlatix.weparty.setting.region.adapter

import resource.ResourceUtils
import app.ui.visibility.hide
import app.ui.visibility.show
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.setting.region.ChangeRegionActivity
import app.ui.binding7.ProfileHeaderBinding
import app.region.change.ChangeRegionItemData

/**
 * Nullable activity: the click listener reaches it through the holder and forwards the chosen
 * region, and does nothing when it is null.
 */
class RegionAdapter(val activity: ChangeRegionActivity?) : ItemViewBinder<ChangeRegionItemData, RegionAdapter.RegionViewHolder>() {

    /**
     * Inner class, so each holder carries a reference to the binder that created it.
     */
    inner class RegionViewHolder(binding: ProfileHeaderBinding) : BindingViewHolder<ProfileHeaderBinding>(binding) {
        // Gives the click listener access to the enclosing binder.
        val adapter: RegionAdapter
            get() = this@RegionAdapter
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RegionViewHolder {
        val binding = ProfileHeaderBinding.inflate(inflater, parent, false)
        return RegionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RegionViewHolder, item: ChangeRegionItemData) {
        val regionInfo = item.region
        // Read again on every bind, so rows reflect the profile's region at the time they are
        // bound, not when the list was built.
        val isCurrentRegion = regionInfo.region == ProfileModule.getSelfInfo()?.region
        val binding = holder.binding
        if (isCurrentRegion) {
            binding.firstIcon.show()
        } else {
            binding.firstIcon.hide()
        }
        binding.titleText.text = regionInfo.region
        val hot = regionInfo.hot
        val iconHeader = binding.thirdIcon
        val subtitle = binding.subtitleText
        // Only exactly 0 selects the fluency style; any other value, negative ones included, gets
        // the hot icon, red colour and hot text.
        if(hot == 0) {
            iconHeader.setImageResource(R.drawable.profile_region_fluency_ic)
            subtitle.setTextColor(ResourceUtils.getColor(R.color.color_FF00E0D7))
            subtitle.text = ResourceUtils.getString(R.string.profile_change_region_fluency)
        } else {
            iconHeader.setImageResource(R.drawable.profile_region_hot_ic)
            subtitle.setTextColor(ResourceUtils.getColor(R.color.color_FA5353))
            subtitle.text = ResourceUtils.getString(R.string.profile_change_region_hot)
        }

        // Same comparison as isCurrentRegion. The current region swaps the action layout for
        // secondIcon so it cannot be chosen again.
        val isIcon2 = regionInfo.region == ProfileModule.getSelfInfo()?.region
        val icon2 = binding.secondIcon
        val changeLayout = binding.contentLayout
        if(isIcon2) {
            changeLayout.hide()
            icon2.show()
        } else {
            changeLayout.show()
            icon2.hide()
            // A new listener is created on every bind, capturing this holder and item, so a
            // recycled row always acts on the item it currently shows.
            changeLayout.setOnClickListener(RegionClickListener(holder, item))
        }
    }
}
