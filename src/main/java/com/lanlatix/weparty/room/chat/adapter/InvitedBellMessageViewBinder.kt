/*
 * Binds invite-bell chat messages. It builds a localized sentence that contains the invited user's
 * name and puts a span over that name. It also shows the user's avatar, whose throttled click
 * reports the user id to the UserCardListener's onAvatarClick. Messages whose content is not
 * InvitedBellMsgContent leave the holder untouched.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.room.R
import room.usercard.UserCardListener
import databinding.ItemInviteBellMessageBinding
import app.chat.message.InvitedBellMsgContent
import app.chat.message.Message2 as Message
import resource.ResourceUtils as StringResources

class InvitedBellMessageViewBinder(val l: UserCardListener) :
    ItemViewBinder<Message, BindingViewHolder<ItemInviteBellMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemInviteBellMessageBinding> {
        return BindingViewHolder(ItemInviteBellMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemInviteBellMessageBinding>, item: Message) {
        // Content of any other type skips binding entirely, so a recycled holder keeps whatever it
        // showed before.
        val invitedMessage = item.content as? InvitedBellMsgContent
        if (invitedMessage != null) {
            val text = StringResources.getString(R.string.room_invite_bell_enter_room_via_link, invitedMessage.name)
            val spannableStringBuilder = SpannableStringBuilder(text)
            // Finds the name inside the formatted string. If the translation changes or omits the
            // name, indexOf returns -1 and no span is applied. For example, the name "Ann" at
            // offset 4 gets a span from 4 to 7.
            val index = spannableStringBuilder.indexOf(invitedMessage.name)
            if (index >= 0) {
                spannableStringBuilder.safeSetSpan(
                    RedPacketResultAvatarSpan(
                        this@InvitedBellMessageViewBinder,
                        invitedMessage,
                        com.lanlatix.weparty.R.color.color_FFFFDC7B
                    ),
                    index,
                    index + invitedMessage.name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val binding = holder.binding
            // Clickable spans in a TextView only receive taps when a LinkMovementMethod is set.
            binding.msg.movementMethod = LinkMovementMethod.getInstance()
            binding.msg.text = spannableStringBuilder
            binding.ivAvatar.setImageUrl(invitedMessage.avatar)
            // The avatar click goes through a throttled listener with a 200 ms window.
            binding.ivAvatar.setThrottledClickListener(200L) {
                l.onAvatarClick(invitedMessage.userId)
            }
        }
    }

}
