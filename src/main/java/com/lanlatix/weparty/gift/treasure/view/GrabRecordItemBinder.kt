/*
 * Renders PackageGrabRecord rows in a multi-type list. onCreateViewHolder inflates the row
 * binding, and onBindViewHolder fills avatar, name, reward count and reward image from the record.
 * It then attaches a RecordProfileClickListener to the avatar, which opens the grabber's profile.
 */
package com.lanlatix.weparty.gift.treasure.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.gift.data.PackageGrabRecord
import databinding.ItemGrabGiftTreasureRecordBinding

class GrabRecordItemBinder : ItemViewBinder<PackageGrabRecord, GrabRecordItemBinder.GrabRecordViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GrabRecordViewHolder {
        return GrabRecordViewHolder(
            ItemGrabGiftTreasureRecordBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GrabRecordViewHolder, item: PackageGrabRecord) {
        holder.binding.apply {
            avatar.setImageUrl(item.grabAvatar)
            nameTv.text = item.grabName
            // A grabbedValue of 5 shows as "x5".
            rewardTv.text = "x${item.grabbedValue}"
            rewardIv.setImageUrl(item.rewardImageUrl)
            // A new listener on every bind ensures a recycled row opens the profile of the record
            // it currently shows.
            avatar.setOnClickListener(RecordProfileClickListener(item))
        }
    }

    class GrabRecordViewHolder(binding: ItemGrabGiftTreasureRecordBinding) :
        BindingViewHolder<ItemGrabGiftTreasureRecordBinding>(binding)
}
