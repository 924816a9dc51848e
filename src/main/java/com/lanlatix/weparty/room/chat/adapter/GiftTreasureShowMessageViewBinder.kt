/*
 * Renders a chat entry that announces a gift package sent in the room. It shows the sender's
 * member card, an admin marker and a line of text ending in a bag icon chosen by the reward level.
 * Sender info comes from the message when present, otherwise from an asynchronous member lookup.
 * Marks and medals are then loaded asynchronously. The holder records the message it is bound to,
 * and each callback compares against it so late answers for a recycled row are discarded.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import android.text.style.ImageSpan as DrawableSpan
import com.lanlatix.frame.ext.subListSafe as safeSubList
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.dpToPx as dp2px
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import app.ui.binding3.GrabGiftTreasureBinding
import app.chat.message.Message2
import app.chat.message.SendGiftTreasureMsgContent
import resource.ResourceUtils as RR
import com.lanlatix.weparty.R as AppR

class GiftTreasureShowMessageViewBinder(
    val l: UserCardListener,
    val memberInfoLister: RoomMemberDataListener,
    val memberRoomRoleLister: RoomRoleListener,
    val medalListener: RoomMemberMarkListener
) : ItemViewBinder<Message2, GiftTreasureShowMessageViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: GrabGiftTreasureBinding) : BindingViewHolder<GrabGiftTreasureBinding>(binding) {

        /**
         * This is the identity token for the row. onBindViewHolder sets it first, and the avatar
         * click and every async callback read it.
         */
        var currentItem: Message2? = null

        init {
            // The long-click and avatar handlers are attached once, when the holder is created.
            // They look up the message through the holder at event time rather than capturing one
            // item.
            val longClickListener = GiftTreasureLongClickListener(this@ViewHolder, this@GiftTreasureShowMessageViewBinder, binding)
            binding.rootView.setOnLongClickListener(longClickListener)

            // If the current message is not gift content, the tap is ignored.
            binding.memberInfoView.avatarClick = {
                val content = currentItem?.content as? SendGiftTreasureMsgContent
                if (content != null) {
                    l.onAvatarClick(content.packageInfo.sender)
                }
            }
        }

        /**
         * When info is null, the view is bound with null and medals are cleared, and no mark or
         * medal lookup starts.
         */
        fun updateMemberInfo(info: UserInfo?) {
            val bound = currentItem
            binding.memberInfoView.bindUser(info)
            if (info != null) {
                // Both lookups are asynchronous; an answer that comes after the holder was
                // rebound to another message is dropped.
                medalListener.getUserProfileMarkList(info.uid, info.tagIds) {
                    if (currentItem !== bound) return@getUserProfileMarkList
                    binding.memberInfoView.setMarks(it)
                }
                medalListener.getMedalList(info) {
                    if (currentItem !== bound) return@getMedalList
                    if (!it.isNullOrEmpty()) {
                        // This passes the sublist from index 0 to 3 of the medal list. A null or
                        // empty list clears the medals instead.
                        binding.memberInfoView.bindMedals(safeSubList(0, 3, it))
                    } else {
                        binding.memberInfoView.bindMedals(null)
                    }
                }
            } else binding.memberInfoView.bindMedals(null)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GrabGiftTreasureBinding.inflate(inflater, parent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Message2) {
        // This is set before any lookup, so a callback arriving after a later rebind sees a
        // different item and skips the update.
        holder.currentItem = item
        val content = item.content
        if (content is SendGiftTreasureMsgContent) {
            val uid = content.packageInfo.sender
            val userInfo = item.textUserInfo?.userInfo
            // Without embedded user info, the member is fetched by sender uid. The result is
            // applied only if the holder still shows this message.
            if (userInfo == null) {
                // 获取用户信息
                memberInfoLister.getMemberInfo(uid) { info ->
                    if (holder.currentItem === item) holder.updateMemberInfo(info)
                }
            } else {
                holder.updateMemberInfo(userInfo)
            }
            holder.binding.let {
                // The top view is shown only when the sender is a room admin.
                it.memberInfoView.setTopViewVisible(memberRoomRoleLister.isRoomAdmin(uid))
                // "[bag]" is appended as a marker after the resource text, and the icon span is
                // placed over it.
                val sendBaggage = RR.getString(R.string.room_gift_treasure_send) + "[bag]"
                val sendStr = SpannableStringBuilder(sendBaggage)
                // Reward levels 1 and 2 get their own icons. Any other value, such as 0 or 4,
                // falls back to the level 3 icon.
                val drawableId = when (content.packageInfo.rewardLevel) {
                    1 -> AppR.drawable.common_gift_packet_level_1
                    2 -> AppR.drawable.common_gift_packet_level_2
                    else -> AppR.drawable.common_gift_packet_level_3
                }
                // A missing drawable throws here. The icon is then sized to a 25 by 25 dp square.
                val drawable = RR.getDrawable(drawableId)!!
                drawable.setBounds(0, 0, dp2px(25f), dp2px(25f))
                SpannableExt.applySpan(sendStr, DrawableSpan(drawable), "[bag]")
                it.messageText.setText(sendStr)
            }
        }
    }
}
