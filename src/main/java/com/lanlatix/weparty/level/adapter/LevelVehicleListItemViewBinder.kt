/*
 * Binds a VehicleListItem to a UserLevelItemBinding row. The row shows the item's level, image and
 * name, plus an icon that is visible only when the item is received. A tap on the image goes to a
 * VehicleItemPreviewListener built for that item.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.UserLevelItemBinding
import app.level.VehicleListItem
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener

class LevelVehicleListItemViewBinder : ItemViewBinder<VehicleListItem, BindingViewHolder<UserLevelItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UserLevelItemBinding> {
        return BindingViewHolder(
            UserLevelItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<UserLevelItemBinding>, item: VehicleListItem) {
        holder.binding.levelView.updateLevel(item.level)
        holder.binding.avatarImage.setImageUrl(item.vehicleImg)
        holder.binding.nameText.text = item.vehicleName
        // Both branches set the icon's visibility, so a recycled row that showed the icon for a
        // received vehicle is reset for one that is not received.
        if (item.received) {
            ViewVisibilityUtils.show(holder.binding.iconImage)
        } else {
            ViewVisibilityUtils.hide(holder.binding.iconImage)
        }
        // A new listener holding the current item is set on each bind, so a recycled row does not
        // preview the vehicle it showed before.
        holder.binding.avatarImage.setThrottledClickListener(200L, VehicleItemPreviewListener(item))
    }
}
