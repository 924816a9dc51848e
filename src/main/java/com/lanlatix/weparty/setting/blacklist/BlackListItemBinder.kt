/*
 * Binds one blacklisted user to a row: avatar image, name by uid, a delete listener on the badge
 * and a profile-opening listener on the whole row.
 */
package com.lanlatix.weparty.setting.blacklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.ui.binding7.UserAvatarItemBinding
import app.settings.BlackListItemData

class BlackListItemBinder(val activity: BlackListActivity) : ItemViewBinder<BlackListItemData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = UserAvatarItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BlackListItemData) {
        // The cast relies on onCreateViewHolder having built a BindingViewHolder of
        // UserAvatarItemBinding.
        val binding = (holder as BindingViewHolder<UserAvatarItemBinding>).binding
        binding.avatarImage.setImageUrl(item.userInfo.url)
        binding.nameText.setUser(item.userInfo.uid)
        // Listeners are set on every bind because holders are reused, so each click acts on the
        // item currently bound.
        binding.badgeImage.setOnClickListener(BlackListDeleteClickListener(this, holder))
        binding.rootView.setOnClickListener(AvatarClickListener(item))
    }
}
