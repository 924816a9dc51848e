/*
 * Binds incoming family-invite rows whose sender is the fixed targetId given at construction.
 * onCreateViewHolder inflates ItemMessageFamilyInviteBinding. onBindViewHolder sets the time line
 * and the sender's avatar, then asks the avatar click listener for the sender's UserInfo. When
 * that info arrives, it fills the invite text with the sender's name and tags the row.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import databinding.ItemMessageFamilyInviteBinding
import com.lanlatix.weparty.message.BaseSessionDetailMessageBinder.OnMessageOperationCallback
import resource.ResourceUtils
import app.im.session.MessageContent

internal class MessageFamilyInviteInViewBinder constructor(val targetId: Long, listener: OnMessageOperationCallback)
    : BaseMessageAdapter<RecyclerView.ViewHolder>() {
    /**
     * The callback must also be a BaseActivity, otherwise construction throws ClassCastException.
     */
    val host: BaseActivity = listener as BaseActivity

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BindingViewHolder(ItemMessageFamilyInviteBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        holder as BindingViewHolder<ItemMessageFamilyInviteBinding>
        bindTimeLine(holder.binding.tvTimeLine, item.messageTime, holder.adapterPosition)
        bindAvatar(targetId, holder.binding.ivAvatar)

        // The invite text is only written when a listener exists and the lookup returns non-null.
        // Otherwise the view keeps its layout or recycled text.
        onAvatarClickListener?.also { listener ->
            listener.getMsgItemUserInfo(targetId) { userInfo: UserInfo? ->
                userInfo?.let {
                    holder.itemView.setTag(TAG_SESSION_ID, item.sessionId)
                    // Unlike the outgoing text binder, TAG_USER_ID holds the Long id here, not a
                    // UserInfo.
                    holder.itemView.setTag(TAG_USER_ID, targetId)
                    holder.binding.tvInviteText.text = ResourceUtils.getString(R.string.message_family_invite_text, userInfo.name)
                }
            }
        }
    }
}
