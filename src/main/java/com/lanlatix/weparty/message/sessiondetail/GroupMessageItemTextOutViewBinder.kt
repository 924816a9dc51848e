package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.LinkTextHelper
import com.lanlatix.frame.util.fromHtml
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import databinding.ItemGroupMessageMineBinding
import resource.ResourceUtils
import session.MessageItem

/**
 * Renders a message sent by the current user in a group session, so avatar, nickname and level
 * always come from the self uid rather than the message sender.
 */
internal class GroupMessageItemTextOutViewBinder constructor(val activity: FragmentActivity) : BaseMessageAdapter() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemGroupMessageMineBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Unchecked casts: the adapter must route only MessageItem rows with an
        // ItemGroupMessageMineBinding holder here, or this throws ClassCastException.
        holder as BindingViewHolder<ItemGroupMessageMineBinding>
        item as MessageItem

        val userId = ProfileModule.getSelfUid()
        val binding: ItemGroupMessageMineBinding = holder.binding

        bindTimeLine(binding.tvTimeLine, item.messageTime, holder.adapterPosition)
        bindAvatar(userId, binding.ivAvatar)
        // Nickname and level fill in only when ownerActivity is non-null and implements
        // MessageActionListener; a non-null owner that does not implement it throws on the cast.
        ownerActivity?.let {
            val listener = it as BaseMessageAdapter.MessageActionListener
            listener.loadUserInfo(userId) { userInfo: UserInfo? ->
                if (userInfo != null) {
                    var user: UserInfo = userInfo
                    if (userId == user.uid) {
                        // The locally held self profile is preferred over the loaded copy, falling
                        // back to the loaded one when it is null.
                        user = ProfileModule.getSelfInfo() ?: user
                    }
                    holder.itemView.setTag(TAG_SESSION_ID, item.sessionId)
                    holder.itemView.setTag(TAG_USER_ID, user)
                    holder.binding.tvNickName.setUserInfo(user.name, user.gentle, user.vipInfo?.vipImg)
                    holder.binding.levelView.setLevel(user.weliveLevel?.wealthLevel ?: 0)
                }
            }
        }

        bindSendStatus(binding.pbMsgState, item)
        // Link and title are hidden first because recycled holders may still show them from a
        // previous item; the follow branch never sets them again.
        binding.tvMsgLink.visibility = View.GONE
        binding.tvMsgTitle.visibility = View.GONE
        val body = item.parsedBody
        if (body != null) {
            // type 1 is a follow notification
            if (body.type2 == 1) {
                binding.tvMsgContent.text = ResourceUtils.getString(com.lanlatix.weparty.R.string.message_follow).fromHtml()
            } else {
                // A tapped link is matched against room routes first; anything that is not a room
                // falls through to an external opener, and blank text is ignored.
                LinkTextHelper.setLinkText(binding.tvMsgContent, body.content ?: "") { content: String? ->
                    if (content.isNullOrBlank()) {
                        return@setLinkText
                    }
                    val router = RoomRouter.getInstance()
                    val res = router.match(content)
                    if (res != null) {
                        val roomEntrance = ProfileModule.service().currentUserRoomEntranceData()
                        var needSearchAnnounceIfAny = false
                        // When the target room is reached from inside a RoomActivity, that
                        // activity is closed before re-entering, and the entry is told to look for
                        // an announcement.
                        if (round2Room(roomEntrance, res.roomId)) {
                            val activity = activity
                            if (activity is RoomActivity) {
                                activity.finishSelf()
                                needSearchAnnounceIfAny = true
                            }
                        }
                        router.enterRoom(res, needSearchAnnounceIfAny)
                    } else {
                        openOutsideLink(content)
                    }
                }
                if (!body.title.isNullOrEmpty()) {
                    binding.tvMsgTitle.visibility = View.VISIBLE
                    binding.tvMsgTitle.text = body.title
                } else {
                    binding.tvMsgTitle.visibility = View.GONE
                }
                if (!body.link.isNullOrEmpty()) {
                    binding.tvMsgLink.visibility = View.VISIBLE
                    binding.tvMsgLink.text = body.link
                } else {
                    binding.tvMsgLink.visibility = View.GONE
                }
            }
            // Long-press and link-copy listeners are set only when a parsed body exists, so rows
            // without one keep whatever listeners the recycled view had.
            binding.tvMsgContent.setOnLongClickListener(MessageTextLongClickListener(body, this, item))
            binding.tvMsgLink.setOnClickListener(
                CopyTextClickListener(
                    body,
                    this
                )
            )
        }
    }
}
