/*
 * Binds the current user's own text messages in a group chat into ItemGroupMessageMineBinding
 * rows. onCreateViewHolder inflates the binding, and onBindViewHolder fills it on each bind: the
 * time line, the avatar and the send state come from shared helpers, and the nickname and level
 * arrive later through an async user lookup. The message body then picks what is shown. A follow
 * notification shows a fixed string. Any other type shows the content as link text, plus an
 * optional title and link.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.frame.util.HtmlUtils
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import databinding.ItemGroupMessageMineBinding
import resource.ResourceUtils
import app.im.session.MessageContent

internal class GroupMessageItemTextOutViewBinder constructor(activity: FragmentActivity) : BaseMessageAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemGroupMessageMineBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        // Unchecked cast: the adapter must route only rows with an ItemGroupMessageMineBinding
        // holder here, or this throws ClassCastException.
        holder as BindingViewHolder<ItemGroupMessageMineBinding>

        // The sender shown in every row here is the local user, so the avatar, the lookup and the
        // tags all use this uid.
        val userId = ProfileModule.getSelfUid()
        val binding: ItemGroupMessageMineBinding = holder.binding

        bindTimeLine(binding.tvTimeLine, item.messageTime, holder.adapterPosition)
        bindAvatar(userId, binding.ivAvatar)
        // Nickname, level and both item-view tags are set only inside this callback, so they stay
        // as previously bound when no listener is set or the lookup returns null.
        onAvatarClickListener?.let {
            val listener = it
            listener.getMsgItemUserInfo(userId) { userInfo: UserInfo? ->
                if (userInfo != null) {
                    var user: UserInfo = userInfo
                    // When the lookup returns the local user, the locally held self profile takes
                    // over. If getSelfInfo() is null, the lookup's result is kept.
                    if (userId == user.uid) {
                        user = ProfileModule.getSelfInfo() ?: user
                    }
                    holder.itemView.setTag(TAG_SESSION_ID, item.sessionId)
                    // Here TAG_USER_ID holds the whole UserInfo object, not a bare id.
                    holder.itemView.setTag(TAG_USER_ID, user)
                    holder.binding.tvNickName.setUser(user)
                    holder.binding.levelView.updateLevel(user.level)
                }
            }
        }

        bindSendStatus(binding.pbMsgState, item)
        // Title and link are hidden first so a recycled row never keeps the previous message's
        // title or link. Only the non-follow branch shows them again.
        binding.tvMsgLink.visibility = View.GONE
        binding.tvMsgTitle.visibility = View.GONE
        val body = item.parsedBody
        // With a null parsed body, the content text, its long-press listener and the link's click
        // listener are left as they were.
        if (body != null) {
            // type 1 is a follow notification
            if (body.getType() == 1) {
                // The follow notice ignores the body's content, title and link. It renders a
                // localized string as HTML.
                binding.tvMsgContent.text = HtmlUtils.toSpanned(ResourceUtils.getString(com.lanlatix.weparty.R.string.message_follow))
            } else {
                // A tapped link goes to UrlRouter (rooms, pages or an external opener).
                binding.tvMsgContent.setLinkText(body.getContent() ?: "", GroupMessageItemTextOutViewBinderOnBindViewHolder21(this))
                if (!body.getTitle().isNullOrEmpty()) {
                    binding.tvMsgTitle.visibility = View.VISIBLE
                    binding.tvMsgTitle.text = body.getTitle()
                } else {
                    binding.tvMsgTitle.visibility = View.GONE
                }
                if (!body.getLink().isNullOrEmpty()) {
                    binding.tvMsgLink.visibility = View.VISIBLE
                    binding.tvMsgLink.text = body.getLink()
                } else {
                    binding.tvMsgLink.visibility = View.GONE
                }
            }
            // Both branches get the long-press handler, which receives the body, this adapter and
            // the message item.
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
