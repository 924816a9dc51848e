/*
 * Binds chat image messages into recycled rows. onCreateViewHolder inflates the binding.
 * onBindViewHolder stores the message on the holder, sizes the image view to one of three fixed
 * shapes, loads the URL and fills the sender header. Sender info comes from the message itself or
 * from an asynchronous member lookup, after which updateMemberInfo requests marks and medals
 * asynchronously. Holder.message is the identity token every asynchronous callback checks, so
 * results for a row that has since been rebound are dropped.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding3.NetworkImageMemberBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.subListSafe as safeSubList
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.RoomMemberDataListener
import com.lanlatix.weparty.room.member.listener.RoomMemberMarkListener
import com.lanlatix.weparty.room.member.listener.RoomRoleListener
import room.usercard.UserCardListener
import app.chat.message.ChatImageMsgContent
import app.chat.message.Message2 as Message
import resource.ResourceUtils.getDimension

/**
 * @Desc 展示图片消息样式
 */
class ChatImageViewBinder(
    private val l: UserCardListener,
    private val memberInfoLister: RoomMemberDataListener,
    private val memberRoomRoleLister: RoomRoleListener,
    private val medalListener: RoomMemberMarkListener,
) : ItemViewBinder<Message, ChatImageViewBinder.ViewHolder>() {

    companion object {
        /**
         * Resolved on first access and shared by all holders; the dimension is truncated to whole
         * pixels.
         */
        val longSide by lazy { getDimension(R.dimen.room_chat_image_view_long_side).toInt() }
    }

    inner class ViewHolder(binding: NetworkImageMemberBinding) :
        BindingViewHolder<NetworkImageMemberBinding>(binding) {
        /**
         * Set on every bind. The avatar click and the stale-result checks read it.
         */
        var message: Message? = null

        init {
            binding.memberInfoView.avatarClick = {
                message?.let {
                    l.onAvatarClick(it.sendUid)
                }
            }
        }
        fun updateMemberInfo(memberInfo: UserInfo?) {
            // The lookups answer later; a row rebound meanwhile keeps its new sender's marks.
            val bound = message
            binding.memberInfoView.bindUser(memberInfo)
            memberInfo?.let {
                medalListener.getUserProfileMarkList(it.uid, it.tagIds) { marks ->
                    if (message !== bound) return@getUserProfileMarkList
                    binding.memberInfoView.setMarks(marks)
                }
            }

            // When memberInfo is null, medals are cleared so a recycled row does not keep the
            // previous sender's medals.
            memberInfo?.let {
                medalListener.getMedalList(it) { medals ->
                    if (message !== bound) return@getMedalList
                    if (!medals.isNullOrEmpty()) {
                        // Show at most the first three medals
                        binding.memberInfoView.bindMedals(safeSubList(0, 3, medals))
                    } else {
                        binding.memberInfoView.bindMedals(null)
                    }

                }
            } ?: binding.memberInfoView.bindMedals(null)
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(NetworkImageMemberBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Message) {
        holder.message = item
        val content = item.content
        (content as? ChatImageMsgContent)?.apply {
            val view = holder.binding.imageView
            val layoutParams = view.layoutParams
            // Only orientation matters, not the exact ratio. With longSide 400: square gives
            // 400x400, landscape 400x300, portrait 300x400.
            if (imageWidth == imageHeight) {
                layoutParams.width = longSide
                layoutParams.height = longSide
            } else if (imageWidth > imageHeight) {
                layoutParams.width = longSide
                layoutParams.height = (longSide * 0.75f).toInt()
            } else {
                layoutParams.height = longSide
                layoutParams.width = (longSide * 0.75f).toInt()
            }
            // Assigning the params back makes the view request a new layout; mutating the object
            // alone would not.
            view.layoutParams = layoutParams
            view.setImageUrl(imageUrl)
            val avatarClickListener = AvatarClickListener(holder, this, item.sendUid)
            view.setOnClickListener(avatarClickListener)

            // Embedded sender info is applied at once. Otherwise the member is looked up by
            // sendUid, and the reply is applied only if the holder still shows this item.
            holder.message?.textUserInfo?.userInfo?.let {
                holder.updateMemberInfo(it)
            } ?: memberInfoLister.getMemberInfo(item.sendUid) {
                if (holder.message === item) holder.updateMemberInfo(it)
            }

            holder.binding.memberInfoView.setTopViewVisible(memberRoomRoleLister.isRoomAdmin(item.sendUid))
        }
    }


}
