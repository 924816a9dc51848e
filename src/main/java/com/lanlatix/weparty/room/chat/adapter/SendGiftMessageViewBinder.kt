/*
 * Binds gift-sent chat messages. It shows the sender's member info with marks, medals, an admin
 * badge and an avatar click. It also shows the receiver, the gift icon and the gift count. The
 * background differs when the current user is the recipient. Profile marks and medals arrive
 * through callbacks from the mark listener and are written into the member info view when they
 * return.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import databinding.ItemMessageSendGiftBinding
import app.chat.message.Message2 as Message
import app.chat.message.SendGiftMsgContent
import resource.ResourceUtils as StringResources
import app.ui.visibility.findActivity
import app.ui.visibility.gone
import app.ui.visibility.invisible

class SendGiftMessageViewBinder(
    val l: UserCardListener,
    val memberRoomRoleLister: RoomRoleListener,
    val medalListener: RoomMemberMarkListener
) : ItemViewBinder<Message, BindingViewHolder<ItemMessageSendGiftBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMessageSendGiftBinding> {
        return BindingViewHolder(
            ItemMessageSendGiftBinding.inflate(
                inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageSendGiftBinding>, item: Message) {
        // Non-gift content returns early and leaves the recycled holder's previous views in place.
        val content = item.content as? SendGiftMsgContent ?: return
        holder.binding.memberInfoView.apply {
            bindUser(content.fromUser)
            val uid = content.fromUser.uid
            val tagIds = content.fromUser.tagIds
            // Marks are requested with both the uid and the tag ids. The view changes only when
            // the callback runs.
            medalListener.getUserProfileMarkList(uid, tagIds) { marks ->
                holder.binding.memberInfoView.setMarks(marks)
            }
            medalListener.getMedalList(content.fromUser) { medals ->
                holder.binding.memberInfoView.bindMedals(medals)
            }
            avatarClick = {
                l.onAvatarClick(content.fromUser.uid)
            }
            // Every bind sets the top view's visibility, showing it only when the sender is a room
            // admin.
            setTopViewVisible(memberRoomRoleLister.isRoomAdmin(content.fromUser.uid))
        }
        holder.binding.tvReceiver.apply {
            setUser(content.toUser)
            setOnClickListener(
                ContentAvatarClickListener(
                    this@SendGiftMessageViewBinder,
                    content
                )
            )
        }
        holder.binding.ivGift.setImageUrl(content.giftIconUrl)
        // giftCount is converted to a string before it is formatted into commonui_count.
        holder.binding.tvGiftCount.text = StringResources.getString(
            com.lanlatix.frame.commonui.R.string.commonui_count,
            content.giftCount.toString()
        )

        val toUid = content.toUser.uid
        // Compares the receiver with the logged-in user's uid to choose the styling.
        val isSendToSelf = toUid == ProfileModule.getSelfUid()
        if (isSendToSelf) {
            holder.binding.clMsg.setBackgroundResource(R.drawable.room_chat_send_gift_to_me_msg_bg)
            holder.binding.ivSendBack.gone()

            (holder.binding.root.findActivity() as? BaseActivity)?.let { bindActivity ->
                holder.binding.ivSendBack.setOnClickListener(
                    SendGiftClickListener(
                        bindActivity,
                        content
                    )
                )
            }
        } else {
            holder.binding.clMsg.setBackgroundResource(R.drawable.room_chat_normal_bg)
            // Other recipients get invisible rather than gone, so the button still takes up its
            // layout space.
            holder.binding.ivSendBack.invisible()
        }
    }
}
