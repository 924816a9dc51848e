/*
 * Binds RoomMember items to avatar views in a multitype list, forwarding clicks and
 * missing-profile lookups to a RoomMemberActionListener. Each ViewHolder remembers its current
 * member, so the click handler and async callbacks act on whatever the row shows now. Members not
 * marked full are loaded through listener.getMemberInfo, and the callback only updates the avatar
 * if the row still holds the same uid.
 */
package com.lanlatix.weparty.room.attr.info.adapter

import databinding.ItemMemberAvatarBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.data.RoomMember

import listener.RoomMemberActionListener

class MemberAvatarItemViewBinder(
    val listener: RoomMemberActionListener
) : ItemViewBinder<RoomMember, MemberAvatarItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemMemberAvatarBinding) : BindingViewHolder<ItemMemberAvatarBinding>(binding) {

        /**
         * Null until the first bind, so clicks before then do nothing.
         */
        private var member: RoomMember? = null

        init {
            binding.root.setOnClickListener {
                member?.let { listener.onMemberClick(it) }
            }
        }

        fun updateMember(member: RoomMember) {
            this.member = member
            if (member.isFull) {
                // Full members are drawn straight from avatarUrl without calling the listener.
                binding.avatar.setImageUrl(member.avatarUrl)
            } else {
                val uid = member.uid
                listener.getMemberInfo(uid) {
                    this.member?.let {
                        // 更新动作可能发生在当前Item绑定另外一个User, 接口是异步处理的, 注意需要检查一下uid是否一致
                        if (uid == it.uid) {
                            binding.avatar.setImageUrl(member.avatarUrl)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemMemberAvatarBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMember) {
        holder.updateMember(item)
    }
}
