/*
 * Binds UserInfo items to avatar cells in a multi-type RecyclerView list and sends taps on a cell
 * to the fragment's member-click handler. Each holder keeps the user it last showed in member, and
 * the click listener created with the holder reads that field when tapped.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import com.lanlatix.weparty.room.databinding.ItemMemberAvatarBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment

@Suppress("SpellCheckingInspection")
class MemberAvatarAdapter(
    val fragment: RoomDetailInfoFragment
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_member_avatar, parent, false)
        val rootBinding = ItemMemberAvatarBinding.bind(view)
        val holder = AvatarViewHolder(rootBinding)
        // The listener is attached once per holder, not once per item, so it reads holder.member
        // on each tap instead of capturing a user.
        rootBinding.root.setOnClickListener(MemberAvatarClickListener(holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as AvatarViewHolder
        val userInfo = item as UserInfo
        // member must be updated on every bind, or a recycled cell would report its previous user
        // when tapped.
        viewHolder.member = userInfo
        val binding = viewHolder.binding
        binding.avatar.setImageUrl(userInfo.url)
    }

    inner class AvatarViewHolder(binding: ItemMemberAvatarBinding) : BindingViewHolder<ItemMemberAvatarBinding>(binding) {

        var member: UserInfo? = null
    }
}
