/*
 * Binds a friend's avatar row: it inflates item_family_user, loads the FriendInfo url into
 * avatarImage and gives the avatar a click listener built from that friend.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import family.binding.NetworkImageBinding2
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.family.data.FriendInfo

class FamilyUserViewBinder : ItemViewBinder<FriendInfo, BindingViewHolder<NetworkImageBinding2>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<NetworkImageBinding2> {
        val view = inflater.inflate(R.layout.item_family_user, parent, false)
        val binding = NetworkImageBinding2.bind(view)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<NetworkImageBinding2>, item: FriendInfo) {
        val image = holder.binding.avatarImage
        image.setImageUrl(item.url)
        with(holder.binding.avatarImage) {
            // A new listener is created on each bind, so a recycled avatar carries the currently
            // bound friend rather than an earlier one.
            setOnClickListener(FriendProfileClickListener(item))
        }
    }
}
