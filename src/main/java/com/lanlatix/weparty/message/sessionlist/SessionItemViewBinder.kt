package com.lanlatix.weparty.message.sessionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.im.session.SessionListItemData
import app.ui.binding12.ChatItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.message.R
import resource.ResourceUtils

/**
 * Binds one 1v1 or family session of the session list; the swipe menu's buttons go to [listener].
 */
class SessionItemViewBinder(
    private val activity: FragmentActivity?,
    private val lifecycleOwner: LifecycleOwner?,
    val listener: ItemActionListener,
) : ItemViewBinder<SessionListItemData, SessionItemViewBinder.ViewHolder>() {

    interface ItemActionListener {
        fun onDeleteClicked(itemData: SessionListItemData)

        fun onHiddenClicked(itemData: SessionListItemData)

        fun onPinClicked(itemData: SessionListItemData)
    }

    /**
     * item is the session bound last, or null before the first bind.
     */
    class ViewHolder(binding: ChatItemBinding) : BindingViewHolder<ChatItemBinding>(binding) {
        var item: SessionListItemData? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ChatItemBinding.inflate(inflater, parent)
        val holder = ViewHolder(binding)
        binding.layoutChatItem.setOnClickListener(SessionListClickListener(holder))
        binding.btnDelete.setOnClickListener(DeleteClickListener(this, holder))
        binding.btnHidden.setOnClickListener(HideClickListener(this, holder))
        binding.btnPin.setOnClickListener(PinClickListener(holder, binding, this))
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SessionListItemData) {
        holder.item = item
        holder.binding.run {
            val userInfo = item.userInfo
            if (userInfo != null) {
                ivAvatar.setImageUrl(userInfo.url)
                tvName.setUser(userInfo)
            } else {
                tvName.setUser(item.mentionTime)
            }
            tvMsg.text = item.latestMessage?.parsedBody?.getDisplayText() ?: ""
            // A session without messages shows no time.
            tvTime.text = if (item.latestMessageTime > 0) MessageUtils.formatMessageTime(item.latestMessageTime) else ""
            tvMsgNum.bindDot(NumDot(item.unreadCount))
            ivOfficialMark.visibility = if (item.isOfficialSession()) View.VISIBLE else View.GONE
            btnPin.text = ResourceUtils.getString(
                if (item.hasDraft) R.string.message_unpin_capital_first else R.string.message_pin_capital_first
            )
        }
    }
}
